package unnamed;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.best.deskclock.alarms.AlarmService;
import com.best.deskclock.timer.TimerService;

/**
 * Kind 0 serves an alarm and kind 1 a timer. triggered is never cleared here, so each instance
 * reacts to at most one shake.
 */
public final class ShakeListener implements SensorEventListener {
	public boolean triggered;
	public final Service service;
	public final float[] gravity;
	public float magnitudeSum;
	public boolean initialized;
	public int sampleCount;
	public final int kind;

	public ShakeListener(AlarmService alarmService) {
		this.kind = 0;
		this.service = alarmService;
		this.gravity = new float[3];
		this.magnitudeSum = 0.0f;
		this.sampleCount = 0;
		this.initialized = false;
	}

	public ShakeListener(TimerService timerService) {
		this.kind = 1;
		this.service = timerService;
		this.gravity = new float[3];
		this.magnitudeSum = 0.0f;
		this.sampleCount = 0;
		this.initialized = false;
	}

	public final void onSensorChanged(SensorEvent sensorEvent) {
		switch (this.kind) {
			case 0: {
				AlarmService alarmService = (AlarmService) this.service;
				if (!this.triggered) {
					if (this.initialized) {
						int i = 0;
						while (i < 3) {
							float[] filtered = this.gravity;
							// Low-pass filter: keep 80% of the old gravity and add 20% of the
							// reading. For example, gravity 9.8 and a reading of 12 give 10.24.
							// The remainder, 1.76, is the shake.
							filtered[i] = (filtered[i] * 0.8f) + (sensorEvent.values[i] * 0.19999999f);
							i++;
						}
						SensorEvent event = sensorEvent;
						float dx = event.values[0] - this.gravity[0];
						float dy = event.values[1] - this.gravity[1];
						float dz = event.values[2] - this.gravity[2];
						// The threshold is read from prefs on every event, defaulting to 16. That
						// makes the trigger point a window sum of at least 80.
						int threshold = alarmService.prefs.getInt("key_shake_intensity", 16);
						int count = this.sampleCount;
						float sum = this.magnitudeSum;
						// Counts 0 to 5 add six samples. The next event adds nothing. It compares
						// sum/5 with the threshold and resets the window either way.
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
						// The first reading seeds gravity directly. Starting the filter from zero
						// would make the first samples look like a strong shake.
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
						int threshold = timerService.prefs.getInt("key_timer_shake_intensity", 16);
						int count = this.sampleCount;
						float sum = this.magnitudeSum;
						if (count <= 5) {
							this.magnitudeSum = sum + ((Math.abs(dx) + Math.abs(dy)) + Math.abs(dz));
							this.sampleCount++;
						} else if (sum / 5.0f >= ((float) threshold)) {
							this.triggered = true;
							// triggered is set even when no timer has expired, so later shakes are
							// still ignored.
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
						this.gravity[0] = sensorEvent.values[0];
						this.gravity[1] = sensorEvent.values[1];
						this.gravity[2] = sensorEvent.values[2];
						this.initialized = true;
					}
				}
			}
		}
	}

	public final void onAccuracyChanged(Sensor sensor, int i) {
		switch (this.kind) {
		}
	}
}
