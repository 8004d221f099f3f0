/*
 * All content-resolver work happens on the calling thread, in a fixed order: grant, stored entry,
 * then alarms. Only the final callback is posted to the main handler, so the picker hears of the
 * removal once everything else is done.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.best.deskclock.ringtone.RingtonePickerActivity;

/**
 * Removes the custom ringtone at the uri off the main thread (DialogClickListener kind 7, with
 * kind 0 here): gives back its read grant, drops it from the custom ringtones, turns the alarms
 * that used it to the default alarm sound, then reloads the picker's list.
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
        final ContentResolver resolver = context.getContentResolver();
        // Releasing a grant that is not held throws SecurityException. The exception is only
        // logged, and the removal carries on.
        try {
            resolver.releasePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (SecurityException e) {
            AlarmLog.info("No read grant held for " + uri);
        }
        ((FragmentBinding) AppState.instance.fragmentBinding).removeRingtone(uri);
        final ContentValues values = new ContentValues();
        values.put("ringtone", RingtoneUtils.DEFAULT_URI.toString());
        // The match is exact, so only alarms whose ringtone column equals uri.toString() are
        // changed.
        resolver.update(Alarm.CONTENT_URI, values, "ringtone = ?", new String[] {uri.toString()});
        // The picker is told last, after the stored list and the alarms no longer refer to this
        // uri.
        AppExecutors.mainHandler.post(() -> activity.onRingtoneRemoved(uri));
    }
}
