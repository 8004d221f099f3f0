package unnamed;

import android.content.Context;

import com.best.deskclock.alarms.AlarmStateManager;

/**
 * A {@link Runnable} that runs one of two tasks, chosen by {@link #action}.
 */
public final class AlarmTaskRunnable implements Runnable {

    /**
     * Selects the task to run.
     * <ul>
     *   <li><b>0</b>: Looks up the alarm with {@link #alarmId} and passes it to
     *   {@link AlarmStateManager#scheduleAlarm(Context, Alarm, boolean)}.</li>
     *   <li>Any other value: Sets a formatted error on the {@link ErrorInputHolder}'s input.</li>
     * </ul>
     */
    public final int action;
    /**
     * The object the task works on:
     * <ul>
     *   <li><b>0</b>: A <b>{@link Context}</b>.</li>
     *   <li>Any other value: An <b>{@link ErrorInputHolder}</b> instance.</li>
     * </ul>
     */
    public final Object target;
    /**
     * The id of the alarm to look up for action <b>0</b>; for any other action, the value
     * passed to the formatter.
     */
    public final long alarmId;

    /**
     * The parameter order is action, id, then target.
     */
    public AlarmTaskRunnable(int action, long id, Object state) {
        this.action = action;
        this.target = state;
        this.alarmId = id;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                Context context = (Context) target;
                Alarm alarm = Alarm.getAlarm(context.getContentResolver(), alarmId);
                // If no alarm exists for the id, nothing is scheduled.
                if (alarm != null) {
                    AlarmStateManager.scheduleAlarm(context, alarm, false);
                }
            }
            default -> {
                ErrorInputHolder holder = (ErrorInputHolder) target;
                String snoozeDescription = DurationFormatter.formatDuration(alarmId);
                // Spaces become non-breaking spaces so the formatted duration stays on one line
                // inside the error text.
                holder.inputLayout.setError(String.format(holder.errorFormat, snoozeDescription.replace(' ', '\u00a0')));
                holder.refreshState();
            }
        }
    }
}
