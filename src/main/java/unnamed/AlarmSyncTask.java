/*
 * Runnable whose run broadcasts ACTION_SYNC_ALARM with the alarm's sync id and the enabled flag
 * given at construction, sent through the handler's context.
 */
package unnamed;

import android.content.Intent;

/**
 * Tells the remote devices an alarm shared with them (by its sync id) was turned on or off: the
 * change is broadcast inside the app to the sync service.
 */
public final class AlarmSyncTask implements Runnable {
    public static final String ACTION_SYNC_ALARM = "com.best.deskclock.action.SYNC_ALARM";

    public final AlarmController handler;
    public final Alarm alarm;
    public final boolean enabled;

    public AlarmSyncTask(AlarmController handler, Alarm alarm, boolean enabled) {
        this.handler = handler;
        this.alarm = alarm;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // Receivers must read the extras under the keys "sync_id" and "enabled"; setPackage limits
        // delivery to receivers in the app's own package.
        Intent intent = new Intent(ACTION_SYNC_ALARM)
                .setPackage(handler.context.getPackageName())
                .putExtra("sync_id", alarm.syncId)
                .putExtra("enabled", enabled);
        handler.context.sendBroadcast(intent);
    }
}
