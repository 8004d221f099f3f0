/*
 * Reacts to accelerometer samples for either an AlarmService or a TimerService, chosen by which
 * constructor ran; onSensorChanged sends each sample to the flip detector or the shake detector
 * depending on flip. On detection an alarm is handed to AlarmService together with its current
 * alarm, while a timer service sends itself a reset-expired-timers intent if it has expired
 * timers. Both detectors share triggered, so once either fires, the listener ignores all later
 * samples. flip is read on every sample; until it is set, the shake detector runs.
 */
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
 * Two detectors on the accelerometer, one per listener: with flip set, the flip detector below
 * (face up, then face down); else the shake detector, onShakeSensorChanged.
 * Fires once per listener. It needs three samples in a row with values[2] inside the positive
 * band, then three in a row inside the mirrored negative band.
 */
public final class ShakeListener implements SensorEventListener {
    public final Service service;
    /**
     * Ring of the last three flip samples, indexed by sampleIndex; a slot is true where z was
     * inside the current phase's band.
     */
    public final boolean[] window;
    /**
     * Set once three face-up samples are seen in a row; it switches the ring to the negative band.
     */
    public boolean sawFaceUp;
    public int sampleIndex;
    /**
     * Set when either detector fires and never cleared.
     */
    public boolean triggered;
    // 0 = AlarmService, 1 = TimerService
    public final int mode;
    /**
     * Low-pass estimate of gravity per axis, seeded from the first shake sample.
     */
    public final float[] gravity;
    /**
     * Sum of |dx| + |dy| + |dz| over the current batch of shake samples.
     */
    public float magnitudeSum;
    public boolean initialized;
    /**
     * Number of samples added to magnitudeSum in the current batch.
     */
    public int sampleCount;
    /**
     * Holds the same value as mode; the shake detector switches on this field and the flip
     * detector on mode.
     */
    public final int kind;
    /** True for the flip detector; the service that registers the listener sets it from the settings. */
    public boolean flip;

    /**
     * Sets mode and kind to 1, which selects the TimerService branch in both detectors.
     */
    public ShakeListener(TimerService service) {
        mode = 1;
        this.kind = 1;
        this.service = service;
        window = new boolean[3];
        triggered = false;
        this.gravity = new float[3];
        this.magnitudeSum = 0.0f;
        this.sampleCount = 0;
        this.initialized = false;
    }

    /**
     * triggered and sawFaceUp start false by field default here.
     */
    public ShakeListener(AlarmService service) {
        // Selects the AlarmService branch in both detectors.
        mode = 0;
        this.kind = 0;
        this.service = service;
        window = new boolean[3];
        this.gravity = new float[3];
        this.magnitudeSum = 0.0f;
        this.sampleCount = 0;
        this.initialized = false;
    }

    private void onAlarmAccuracyChanged(Sensor sensor, int accuracy) {}

    private void onTimerAccuracyChanged(Sensor sensor, int accuracy) {}

    /**
     * Accuracy changes are ignored; both detectors use only the sample values.
     */
    @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override public void onSensorChanged(SensorEvent event) {
        // A change to flip switches detectors on the next sample, and triggered carries over
        // between them.
        if (!flip) {
            onShakeSensorChanged(event);
            return;
        }
        switch (mode) {
            case 0: { /* AlarmService */
                final float z = event.values[2];
                if (triggered) return;

                if (!sawFaceUp) {
                    // The band is open, so z = 9.8 passes, while z = 5 or z = 13 fails and leaves
                    // a false slot that breaks the run.
                    window[sampleIndex] = (z > 6.864655f && z < 12.748645f);
                    boolean all = true;
                    // Every slot is overwritten in turn, so one failing sample blocks detection
                    // until it is replaced three samples later.
                    for (boolean b : window) if (!b) { all = false; break; }
                    // Cleared so the negative phase needs three fresh samples. sawFaceUp never
                    // reverts, so samples between the phases do not restart detection.
                    if (all) { sawFaceUp = true; Arrays.fill(window, false); }
                } else {
                    // Mirrored open band from −12.748645 to −6.864655.
                    window[sampleIndex] = (z < -6.864655f && z > -12.748645f);
                    boolean all = true;
                    for (boolean b : window) if (!b) { all = false; break; }
                    if (all) {
                        triggered = true;
                        AlarmService.onFlipDetected((AlarmService) service, ((AlarmService) service).currentAlarm);
                    }
                }
                // Arrays.fill does not reset the index, so the negative phase starts at whichever
                // slot comes next.
                sampleIndex = (sampleIndex + 1) % 3;
                break;
            }
            default: { /* TimerService */
                final float z = event.values[2];
                if (triggered) return;

                if (!sawFaceUp) {
                    window[sampleIndex] = (z > 6.864655f && z < 12.748645f);
                    boolean all = true;
                    for (boolean b : window) if (!b) { all = false; break; }
                    if (all) { sawFaceUp = true; Arrays.fill(window, false); }
                } else {
                    window[sampleIndex] = (z < -6.864655f && z > -12.748645f);
                    boolean all = true;
                    for (boolean b : window) if (!b) { all = false; break; }
                    if (all) {
                        triggered = true;
                        final TimerService s = (TimerService) service;
                        // The intent is sent only when timers are expired, but triggered stays set
                        // either way, so a flip with nothing expired still uses up this listener.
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

    /**
     * The shake detector: a low-pass filter keeps the gravity out of the readings.
     * Kind 0 serves an alarm and kind 1 a timer. triggered is never cleared here, so each instance
     * reacts to at most one shake.
     */
    public final void onShakeSensorChanged(SensorEvent sensorEvent) {
        switch (this.kind) {
            case 0: {
                AlarmService alarmService = (AlarmService) this.service;
                if (!this.triggered) {
                    // The first sample only seeds gravity and measures no movement.
                    if (this.initialized) {
                        int i = 0;
                        while (i < 3) {
                            float[] filtered = this.gravity;
                            // Each axis keeps 80% of the old estimate and takes about 20% of the
                            // new value; the raw value minus this estimate is the movement.
                            filtered[i] = (filtered[i] * 0.8f) + (sensorEvent.values[i] * 0.19999999f);
                            i++;
                        }
                        SensorEvent event = sensorEvent;
                        float dx = event.values[0] - this.gravity[0];
                        float dy = event.values[1] - this.gravity[1];
                        float dz = event.values[2] - this.gravity[2];
                        // The threshold is read from preferences on every sample, with a default
                        // of 16.
                        int threshold = alarmService.prefs.getInt("key_shake_intensity", 16);
                        int count = this.sampleCount;
                        float sum = this.magnitudeSum;
                        // count runs from 0 to 5 here, so six samples are summed but the sum is
                        // divided by 5. Example: six samples of movement 14 sum to 84, and 84 / 5
                        // = 16.8 ≥ 16 fires; the sample that makes the comparison is not added.
                        if (count <= 5) {
                            this.magnitudeSum = sum + ((Math.abs(dx) + Math.abs(dy)) + Math.abs(dz));
                            this.sampleCount++;
                        } else if (sum / 5.0f >= ((float) threshold)) {
                            this.triggered = true;
                            AlarmService.handleShake(alarmService, alarmService.currentAlarm);
                            this.magnitudeSum = 0.0f;
                            this.sampleCount = 0;
                        } else {
                            this.magnitudeSum = 0.0f;
                            this.sampleCount = 0;
                        }
                    } else {
                        this.gravity[0] = sensorEvent.values[0];
                        this.gravity[1] = sensorEvent.values[1];
                        this.gravity[2] = sensorEvent.values[2];
                        this.initialized = true;
                    }
                }
                return;
            }
            default: {
                TimerService timerService = (TimerService) this.service;
                if (!this.triggered) {
                    if (this.initialized) {
                        int i = 0;
                        while (i < 3) {
                            float[] filtered = this.gravity;
                            filtered[i] = (filtered[i] * 0.8f) + (sensorEvent.values[i] * 0.19999999f);
                            i++;
                        }
                        SensorEvent event = sensorEvent;
                        float dx = event.values[0] - this.gravity[0];
                        float dy = event.values[1] - this.gravity[1];
                        float dz = event.values[2] - this.gravity[2];
                        // The timer path reads its own intensity key, with the same default of 16.
                        int threshold = timerService.prefs.getInt("key_timer_shake_intensity", 16);
                        int count = this.sampleCount;
                        float sum = this.magnitudeSum;
                        if (count <= 5) {
                            this.magnitudeSum = sum + ((Math.abs(dx) + Math.abs(dy)) + Math.abs(dz));
                            this.sampleCount++;
                        } else if (sum / 5.0f >= ((float) threshold)) {
                            this.triggered = true;
                            // As in the flip detector, triggered is set even when no timer is
                            // expired.
                            if (timerService.hasExpiredTimers) {
                                timerService.startService(new Intent(timerService, TimerService.class).setAction("com.best.deskclock.action.RESET_EXPIRED_TIMERS"));
                            }
                            this.magnitudeSum = 0.0f;
                            this.sampleCount = 0;
                        } else {
                            this.magnitudeSum = 0.0f;
                            this.sampleCount = 0;
                        }
                    } else {
                        // Seeding step, the same as on the alarm path.
                        this.gravity[0] = sensorEvent.values[0];
                        this.gravity[1] = sensorEvent.values[1];
                        this.gravity[2] = sensorEvent.values[2];
                        this.initialized = true;
                    }
                }
            }
        }
    }
}
