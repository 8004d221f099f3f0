package unnamed;

import android.content.Context;

import com.best.deskclock.alarms.AlarmStateManager;

/**
 * Runnable that applies the alarm state for the given alarm and instance.
 * Both modes do the same work.
 */
public final class AlarmStateRunnable implements Runnable {
    public final Context context;
    public final int mode;
    public final Alarm alarm;
    public final AlarmInstance alarmInstance;

    /**
     * The mode is the last argument, although it is the first field assigned.
     */
    public AlarmStateRunnable(Context context, Alarm alarm, AlarmInstance alarmInstance, int mode) {
        this.mode = mode;
        this.context = context;
        this.alarm = alarm;
        this.alarmInstance = alarmInstance;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes this runnable; each branch makes the same applyState
        // call.
        switch (mode) {
            case 0 -> {
                AlarmStateManager.applyState(context, alarm, alarmInstance);
            }
            default -> {
                AlarmStateManager.applyState(context, alarm, alarmInstance);
            }
        }
    }
}
