package unnamed;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.best.deskclock.alarms.AlarmService;
import com.best.deskclock.timer.TimerService;

import java.util.Arrays;

/**
 * Fires once per listener. It needs three samples in a row with values[2] inside the positive
 * band, then three in a row inside the mirrored negative band.
 */
public final class ShakeListener implements SensorEventListener {
    public final Service service;
    /**
     * Ring of the last three band tests, indexed by sampleIndex. All true means three matches in a
     * row.
     */
    public final boolean[] window;
    public boolean sawFirstSwing;
    public int sampleIndex;
    public boolean triggered;
    // 0 = AlarmService, 1 = TimerService
    public final int mode;

    public ShakeListener(TimerService service) {
        mode = 1;
        this.service = service;
        window = new boolean[3];
        triggered = false;
    }

    /**
     * triggered and sawFirstSwing start false by field default here.
     */
    public ShakeListener(AlarmService service) {
        mode = 0;
        this.service = service;
        window = new boolean[3];
    }

    private void onAlarmAccuracyChanged(Sensor sensor, int accuracy) {}

    private void onTimerAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override public void onSensorChanged(SensorEvent event) {
        switch (mode) {
            case 0: { /* AlarmService */
                final float z = event.values[2];
                // Once triggered, samples are ignored for the life of this listener. Nothing
                // resets the flag.
                if (triggered) return;

                if (!sawFirstSwing) {
                    window[sampleIndex] = (z > 6.864655f && z < 12.748645f);
                    boolean all = true;
                    for (boolean b : window) if (!b) { all = false; break; }
                    // Cleared so the negative phase needs three fresh samples. sawFirstSwing never
                    // reverts, so samples between the phases do not restart detection.
                    if (all) { sawFirstSwing = true; Arrays.fill(window, false); }
                } else {
                    window[sampleIndex] = (z < -6.864655f && z > -12.748645f);
                    boolean all = true;
                    for (boolean b : window) if (!b) { all = false; break; }
                    if (all) {
                        triggered = true;
                        AlarmService.onShakeDetected((AlarmService) service, ((AlarmService) service).currentAlarm);
                    }
                }
                // Advanced on every sample, including the one that switched phases.
                sampleIndex = (sampleIndex + 1) % 3;
                break;
            }
            // Any mode other than 0 takes this branch.
            default: { /* TimerService */
                final float z = event.values[2];
                if (triggered) return;

                if (!sawFirstSwing) {
                    window[sampleIndex] = (z > 6.864655f && z < 12.748645f);
                    boolean all = true;
                    for (boolean b : window) if (!b) { all = false; break; }
                    if (all) { sawFirstSwing = true; Arrays.fill(window, false); }
                } else {
                    window[sampleIndex] = (z < -6.864655f && z > -12.748645f);
                    boolean all = true;
                    for (boolean b : window) if (!b) { all = false; break; }
                    if (all) {
                        // Set even when no timer has expired, so later shakes do nothing.
                        triggered = true;
                        final TimerService s = (TimerService) service;
                        if (s.hasExpiredTimers) {
                            s.startService(new Intent(s, TimerService.class)
                                    .setAction("com.best.deskclock.action.RESET_EXPIRED_TIMERS"));
                        }
                    }
                }
                sampleIndex = (sampleIndex + 1) % 3;
                break;
            }
        }
    }
}
