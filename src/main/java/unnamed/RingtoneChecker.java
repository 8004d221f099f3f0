/*
 * Keeps the context, notification manager and listener that a check needs. Each check starts as a
 * new CheckTask on the disk I/O executor, and pendingTask remembers the newest one.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Checks off the main thread whether a device setting would silence alarms, and tells the
 * listener on the main thread. Only the latest check reports.
 */
public final class RingtoneChecker {

    /** Told of the result of a check. */
    public interface Listener {
        /** @param setting the setting that silences alarms, or null when there is none */
        void onSilentSettingChanged(RingtoneType setting);
    }

    public final Context context;
    public final NotificationManager notificationManager;
    public final Listener listener;
    /** The check running now, or null. */
    public CheckTask pendingTask;

    public RingtoneChecker(Context context, Listener listener) {
        // The application context lives as long as the process, so a background check that
        // outlives a screen keeps no activity alive.
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.listener = listener;
    }

    /**
     * Starts a new check; an earlier one still running no longer reports.
     */
    public void check() {
        pendingTask = new CheckTask(this);
        AppExecutors.diskIO.execute(new DispatchRunnable2(15, pendingTask));
    }
}
