/*
 * Applies one settings value to every stored alarm. Kind 0 sets vibrate from a Boolean, and any
 * other kind sets autoSilenceDuration parsed from a String. Each alarm is then handed to the
 * host's alarmUpdater.
 */
package unnamed;

import java.util.LinkedList;

public final class AlarmToggleTask implements Runnable {
    public final int kind;
    public final SettingsScreen host;
    public final Object value;

    public AlarmToggleTask(SettingsScreen host, Object obj, int kind) {
        this.kind = kind;
        this.host = host;
        this.value = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.value;
        SettingsScreen host = this.host;
        switch (i) {
            case 0:
                for (Alarm alarm : (LinkedList<Alarm>) Alarm.getAlarms(host.requireContext().getContentResolver(), null)) {
                    alarm.vibrate = (Boolean) obj;
                    host.alarmUpdater.update(alarm, false, true);
                }
                break;
            default:
                for (Alarm alarm : (LinkedList<Alarm>) Alarm.getAlarms(host.requireContext().getContentResolver(), null)) {
                    // The string is parsed again for each alarm. A non-numeric value throws
                    // NumberFormatException on the first alarm, before any update call.
                    alarm.autoSilenceDuration = Integer.parseInt((String) obj);
                    host.alarmUpdater.update(alarm, false, true);
                }
                break;
        }
    }
}
