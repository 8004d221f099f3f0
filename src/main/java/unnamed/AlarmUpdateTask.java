/*
 * Runnable whose run inserts the alarm and links each of its tags. For an enabled alarm it then
 * creates, stores and registers the next instance. It then posts the optional toast and onAdded to
 * the main thread's handler, in that order.
 */
package unnamed;

import android.content.Context;

import com.best.deskclock.alarms.AlarmStateManager;

import java.util.Calendar;

/**
 * Adds an alarm in the background (for example to undo its delete, with the tags it had) and,
 * when it is enabled, schedules its next instance; popToast then tells when it rings.
 */
public final class AlarmUpdateTask implements Runnable {
    public final AlarmNotifier notifier;
    public final Alarm alarm;
    /** The label of the alarm's next toast, or null for the alarm's own next time. */
    public final String label;
    public final boolean popToast;
    /** Run on the main thread once the alarm is added, or null. */
    public final Runnable onAdded;

    public AlarmUpdateTask(AlarmNotifier notifier, Alarm alarm, String label, boolean popToast, Runnable onAdded) {
        this.notifier = notifier;
        this.alarm = alarm;
        this.label = label;
        this.popToast = popToast;
        this.onAdded = onAdded;
    }

    @Override
    public void run() {
        Context context = (Context) notifier.context;
        // The insert runs before the tag links, which are written under alarm.id.
        Alarm.addAlarm(context.getContentResolver(), alarm);
        if (alarm.tagIds != null) {
            for (long tagId : alarm.tagIds) {
                AlarmTag.addTagToAlarm(context.getContentResolver(), alarm.id, tagId);
            }
        }
        if (alarm.enabled) {
            // Built from a Calendar of the current moment; a disabled alarm gets no instance and
            // no toast.
            AlarmInstance instance = alarm.createInstanceAfter(Calendar.getInstance());
            instance.addInstance(context.getContentResolver());
            AlarmStateManager.registerInstance(context, instance, true);
            if (popToast) {
                // The label is left on the notifier before the toast is posted; kind 1 marks a new
                // instance.
                notifier.pendingLabel = label;
                AppExecutors.mainHandler.post(new AlarmTimeToastTask(notifier, instance.getAlarmTime().getTimeInMillis(), 1));
            }
        }
        // Posted after the toast on the same handler, so onAdded runs after it; it runs even for a
        // disabled alarm.
        if (onAdded != null) {
            AppExecutors.mainHandler.post(onAdded);
        }
    }
}
