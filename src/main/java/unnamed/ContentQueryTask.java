package unnamed;

import android.content.Context;

import com.best.deskclock.alarms.AlarmStateManager;

/**
 * Background database work, chosen by kind. Kind 6 deletes an alarm (owner: the AlarmNotifier,
 * arg: the Alarm) with all its instances, and keeps it as the notifier's pendingAlarm so the
 * delete can be undone.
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
            case 6: {
                AlarmNotifier notifier = (AlarmNotifier) owner;
                Alarm alarm = (Alarm) arg;
                Context context = (Context) notifier.context;
                AlarmStateManager.deleteAllInstances(context, alarm.id);
                if (Alarm.deleteAlarm(context.getContentResolver(), alarm.id)) {
                    notifier.pendingAlarm = alarm;
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
