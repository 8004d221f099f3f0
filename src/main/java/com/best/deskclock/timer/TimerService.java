package com.best.deskclock.timer;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdvancedPlayer;
import unnamed.AppState;
import unnamed.Timer;
import unnamed.RingtonePlayer;
import unnamed.SdkVersion;
import unnamed.ShakeListener;
import unnamed.TimerListener;
import unnamed.VibrationHelper;

/**
 * Rings expired timers. The AlarmManager starts it when the running timer that ends first is due
 * ({@link #scheduleExpiry}); it then rings, vibrates, posts the notification and opens
 * ExpiredTimersActivity until no timer is expired any more (reset, +1 minute, deleted, or missed
 * once the timer auto-silence has passed).
 */
public class TimerService extends Service implements TimerListener {
    public static final String ACTION_TIMER_EXPIRED = "com.best.deskclock.action.TIMER_EXPIRED";
    public static final String ACTION_RESET_EXPIRED_TIMERS = "com.best.deskclock.action.RESET_EXPIRED_TIMERS";
    private static final String CHANNEL_ID = "timers";
    /** Far from the alarm notifications, which are numbered by instance id. */
    private static final int NOTIFICATION_ID = Integer.MAX_VALUE - 1;

    public SharedPreferences prefs;
    /** True while expired timers ring; a shake or flip then resets them (ShakeListener). */
    public boolean hasExpiredTimers;
    public SensorManager sensorManager;
    /** The detectors registered on the accelerometer. */
    public final List<ShakeListener> sensorListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RingtonePlayer ringtonePlayer;
    private AdvancedPlayer advancedPlayer;
    /** Marks the ringing timers missed once the timer auto-silence has passed. */
    private final Runnable autoSilence = () -> {
        for (Timer timer : AppState.instance.getTimers().toArray(new Timer[0])) {
            if (timer.isExpired()) {
                AppState.instance.updateTimer(timer.miss());
            }
        }
    };

    /** Sets the AlarmManager to start this service when the first running timer ends, or clears it. */
    public static void scheduleExpiry(Context context) {
        Timer next = null;
        for (Timer timer : AppState.instance.getTimers()) {
            if (timer.isRunning() && (next == null || timer.getExpirationTime() < next.getExpirationTime())) {
                next = timer;
            }
        }
        Intent intent = new Intent(context, TimerService.class).setAction(ACTION_TIMER_EXPIRED);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = SdkVersion.isAtLeast(Build.VERSION_CODES.O)
                ? PendingIntent.getForegroundService(context, 0, intent, flags)
                : PendingIntent.getService(context, 0, intent, flags);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (next == null) {
            alarmManager.cancel(pendingIntent);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, next.getExpirationTime(), pendingIntent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = DeskClockApplication.getDefaultSharedPreferences(this);
        sensorManager = getSystemService(SensorManager.class);
        AppState.instance.addTimerListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean reset = intent != null && ACTION_RESET_EXPIRED_TIMERS.equals(intent.getAction());
        for (Timer timer : AppState.instance.getTimers().toArray(new Timer[0])) {
            if (reset && timer.isExpired()) {
                AppState.instance.updateTimer(timer.reset());
            } else if (!reset && timer.isRunning() && timer.getRemainingTime() <= 0) {
                AppState.instance.updateTimer(timer.expire());
            }
        }
        updateRinging();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        AppState.instance.removeTimerListener(this);
        if (hasExpiredTimers) {
            stopRinging();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTimerAdded(Timer timer) {
        updateRinging();
    }

    @Override
    public void onTimerRemoved(Timer timer) {
        updateRinging();
    }

    @Override
    public void onTimerUpdated(Timer oldTimer, Timer newTimer) {
        updateRinging();
    }

    /** Rings while a timer is expired; stops the service once none is. */
    private void updateRinging() {
        boolean expired = false;
        for (Timer timer : AppState.instance.getTimers()) {
            expired |= timer.isExpired();
        }
        if (expired && !hasExpiredTimers) {
            startRinging();
        } else if (!expired) {
            if (hasExpiredTimers) {
                stopRinging();
            }
            stopSelf();
        }
    }

    /**
     * Expired timers start ringing: the ringtone through the player the settings choose, the
     * vibration, the shake/flip reset, the notification and the expired timers screen.
     */
    private void startRinging() {
        hasExpiredTimers = true;
        registerSensorListeners();
        if (prefs.getBoolean("key_advanced_audio_playback", false)) {
            advancedPlayer = new AdvancedPlayer(this);
            advancedPlayer.play(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM), 0L);
        } else {
            ringtonePlayer = new RingtonePlayer(this);
            ringtonePlayer.play(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM), 0L);
        }
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {0, 500, 500};
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.O)) {
            vibrator.vibrate(VibrationHelper.createEffect(pattern));
        } else {
            vibrator.vibrate(pattern, 0);
        }
        int seconds = prefs.getInt("key_timer_auto_silence_duration", 30);
        if (seconds > 0) {
            handler.postDelayed(autoSilence, seconds * 1000L);
        }

        Intent show = new Intent(this, ExpiredTimersActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent showIntent = PendingIntent.getActivity(this, 0, show, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent stopIntent = PendingIntent.getService(this, 0,
                new Intent(this, TimerService.class).setAction(ACTION_RESET_EXPIRED_TIMERS), PendingIntent.FLAG_IMMUTABLE);
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.O)) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.timer_settings_title),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_tab_timer)
                .setContentTitle(getString(R.string.timer_times_up))
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true)
                .setContentIntent(showIntent)
                .setFullScreenIntent(showIntent, true)
                .addAction(0, getString(R.string.timer_stop), stopIntent)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        startActivity(show);
    }

    /** Expired timers stop ringing. */
    private void stopRinging() {
        hasExpiredTimers = false;
        unregisterSensorListeners();
        handler.removeCallbacks(autoSilence);
        if (advancedPlayer != null) {
            advancedPlayer.stop();
            advancedPlayer = null;
        }
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).cancel();
        stopForeground(true);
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
}
