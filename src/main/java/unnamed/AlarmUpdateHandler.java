/*
 * Writes an alarm back through the content resolver of the application-wide context, so callers
 * need no context of their own.
 */
package unnamed;

import com.best.deskclock.DeskClockApplication;

/**
 * Saves the changes made to an alarm from its row of the alarm list.
 */
public final class AlarmUpdateHandler {
    public static final Logger log = new Logger("AlarmUpdateHandler");

    private AlarmUpdateHandler() {
    }

    /**
     * Writes the alarm to its row.
     */
    public static void saveAlarm(Alarm alarm) {
        alarm.updateAlarm(DeskClockApplication.appContext.getContentResolver());
    }
}
