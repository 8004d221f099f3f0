/*
 * Stores the ringtone through FragmentBinding on the calling thread, then posts onRingtoneAdded to
 * the main handler, asking for selection when type is 2.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.best.deskclock.ringtone.RingtonePickerActivity;

/**
 * Saves a custom ringtone under its name (DialogChoiceListener kind 4, with kind 1 here) off the
 * main thread, then shows it in the picker. type is the item picked in the naming dialog: 1 adds
 * the ringtone, 2 also selects it.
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
        ((FragmentBinding) AppState.instance.fragmentBinding).addRingtone(uri, name);
        // The naming dialog is gone by now: the picker is the one that showed it.
        final RingtonePickerActivity picker = ((RingtonePickerActivity.RingtoneNameFragment) fragment).picker;
        AppExecutors.mainHandler.post(() -> picker.onRingtoneAdded(uri, type == 2));
    }
}
