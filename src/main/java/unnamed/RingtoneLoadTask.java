package unnamed;

import android.content.Context;
import android.net.Uri;

import com.best.deskclock.ringtone.RingtonePickerActivity;

/**
 * Adds the custom ringtone at the uri to the picker (DialogClickListener kind 7, with kind 0 here).
 */
public final class RingtoneLoadTask implements Runnable {
    public final RingtonePickerActivity activity;
    public final Context context;
    public final Uri uri;
    public final int kind;

    public RingtoneLoadTask(RingtonePickerActivity activity, Context context, Uri uri, int kind) {
        this.activity = activity;
        this.context = context;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
