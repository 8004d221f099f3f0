/*
 * Single-method callback that receives an Alarm when onAlarm is called.
 */
package unnamed;

public interface AlarmCallback {
    void onAlarm(Alarm alarm);
}
