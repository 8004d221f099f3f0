/*
 * Groups what one list row needs; alarmInstance is not final, so the row's next instance can be
 * swapped while the alarm and controller stay fixed.
 */
package unnamed;

/**
 * One row of the alarm list: the alarm, its next instance (null when it has none) and the
 * controller that acts on it.
 */
public final class AlarmHolder {
    public final Alarm alarm;
    public AlarmInstance alarmInstance;
    public final AlarmController controller;

    public AlarmHolder(Alarm alarm, AlarmInstance alarmInstance, AlarmController controller) {
        this.alarm = alarm;
        this.alarmInstance = alarmInstance;
        this.controller = controller;
    }
}
