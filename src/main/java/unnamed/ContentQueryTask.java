/*
 * Runs one of two database jobs chosen by kind, casting owner and arg to the types that kind
 * expects; any other kind throws. The delete path reads the alarm's tag ids before anything is
 * removed, deletes the instances and then the alarm, and posts the undo snackbar to the main
 * handler rather than showing it from the running thread.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.view.View;

import com.best.deskclock.R;
import com.best.deskclock.alarms.AlarmStateManager;
import com.google.android.material.snackbar.Snackbar;

/**
 * Background database work, chosen by kind. Kind 6 deletes an alarm (owner: the AlarmNotifier,
 * arg: the Alarm) with all its instances and tag links, and keeps it, with the ids of its tags, as
 * the notifier's pendingAlarm so the delete can be undone from the snackbar it shows. Kind 2 shows
 * the alarms without a tag on the alarm page (owner: AlarmFragment, arg: the ContentResolver).
 */
public final class ContentQueryTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public ContentQueryTask(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // Alarms with no row in alarm_tags are the untagged ones; the subquery selects
                // them all in one query.
                ContentResolver resolver = (ContentResolver) arg;
                ((AlarmFragment) owner).showAlarms(resolver,
                        Alarm.getAlarms(resolver, "_id NOT IN (SELECT alarm_id FROM alarm_tags)"));
                return;
            }
            case 6: {
                AlarmNotifier notifier = (AlarmNotifier) owner;
                Alarm alarm = (Alarm) arg;
                Context context = (Context) notifier.context;
                // Read first, since the tag links go away with the alarm and are needed to restore
                // them on undo.
                alarm.tagIds = AlarmTag.getTagIdsForAlarm(context.getContentResolver(), alarm.id);
                AlarmStateManager.deleteAllInstances(context, alarm.id);
                // pendingAlarm is set, and the snackbar posted, only when the delete reports
                // success.
                if (Alarm.deleteAlarm(context.getContentResolver(), alarm.id)) {
                    notifier.pendingAlarm = alarm;
                    AppExecutors.mainHandler.post(() -> showUndoBar(notifier));
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }

    /**
     * Offers to undo the delete in a snackbar over the alarm list (the notifier's scroll view);
     * its action puts the alarm back (ClickActionListener 1).
     */
    private static void showUndoBar(AlarmNotifier notifier) {
        final View anchor = (View) notifier.listeners;
        // Skips the snackbar if the list view is gone or detached by the time the post runs, or if
        // the pending alarm has already been cleared.
        if (anchor == null || !anchor.isAttachedToWindow() || notifier.pendingAlarm == null) {
            return;
        }
        Snackbar.make(anchor, R.string.alarm_deleted, Snackbar.LENGTH_LONG)
                .setAction(R.string.alarm_undo, new ClickActionListener(1, notifier))
                .show();
    }
}
