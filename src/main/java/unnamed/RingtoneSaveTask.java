package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Saves a custom ringtone under its name (DialogChoiceListener kind 4): type 1 or 2 is the item
 * picked in the naming dialog.
 */
public final class RingtoneSaveTask implements Runnable {
    public final RingtoneDialogFragment fragment;
    public final Context context;
    public final String name;
    public final Uri uri;
    public final int type;
    public final int kind;

    public RingtoneSaveTask(RingtoneDialogFragment fragment, Context context, String name, Uri uri, int type, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.name = name;
        this.uri = uri;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
