package com.best.deskclock.timer;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.best.deskclock.DeskClockApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShakeListener;

/**
 * The service of expired timers. This holds only what the shake and flip detectors need
 * (ShakeListener resets the expired timers through RESET_EXPIRED_TIMERS) and their registration.
 */
public class TimerService extends Service {
    public SharedPreferences prefs;
    /** True while a timer has expired and rings. */
    public boolean hasExpiredTimers;
    public SensorManager sensorManager;
    /** The detectors registered on the accelerometer. */
    public final List<ShakeListener> sensorListeners = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = DeskClockApplication.getDefaultSharedPreferences(this);
        sensorManager = getSystemService(SensorManager.class);
    }

    /**
     * Registers the shake detector and the flip detector when the settings turn them on.
     */
    public void registerSensorListeners() {
        final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (boolean flip : new boolean[] {false, true}) {
            if (sensor != null && prefs.getBoolean(flip ? "key_timer_flip_to_reset" : "key_timer_shake_to_reset", false)) {
                final ShakeListener listener = new ShakeListener(this);
                listener.flip = flip;
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
                sensorListeners.add(listener);
            }
        }
    }

    public void unregisterSensorListeners() {
        for (ShakeListener listener : sensorListeners) {
            sensorManager.unregisterListener(listener);
        }
        sensorListeners.clear();
    }

    @Override
    public void onDestroy() {
        unregisterSensorListeners();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
