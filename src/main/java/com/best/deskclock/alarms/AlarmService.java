/*
 * Rings a fired alarm instance as a foreground service, started by startAlarm with the instance id
 * in the data URI. onStartCommand always enters the foreground, then either stops when nothing is
 * firing or hands over to startRinging. startRinging saves and sets the alarm volume, starts one
 * player, schedules the vibration after the configured delay, starts the torch blink and registers
 * the accelerometer listeners. stopRinging undoes each of these and is shared by a newer start,
 * the done broadcast that stopAlarm sends, and onDestroy. All the timed steps run on the
 * main-looper handler, so removing their callbacks stops them.
 */
package com.best.deskclock.alarms;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.best.deskclock.DeskClockApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdvancedPlayer;
import unnamed.AlarmInstance;
import unnamed.AlarmLog;
import unnamed.AlarmNotifications;
import unnamed.AppExecutors;
import unnamed.DispatchRunnable;
import unnamed.RingtonePlayer;
import unnamed.SdkVersion;
import unnamed.ShakeListener;
import unnamed.TorchStateListener;

/**
 * Rings a fired alarm instance in the foreground: its ringtone (with the fade-in of its crescendo
 * setting), its vibration, its flashlight blinking every 500 ms (DispatchRunnable case 1 on
 * {@link #handler}), and the shake and flip detectors that the settings turn on. The alarm stream
 * takes the instance's own volume while it rings. Its notification
 * opens {@link AlarmActivity} over the lock screen. It stops when the instance is snoozed,
 * dismissed or missed ({@link #stopAlarm}).
 */
public class AlarmService extends Service {
    /** Broadcast in the app when an instance stops ringing; the extra is the instance id. */
    public static final String ALARM_DONE_ACTION = "com.best.deskclock.ALARM_DONE";
    public static final String EXTRA_INSTANCE_ID = "com.best.deskclock.extra.INSTANCE_ID";
    /** The vibration: 500 ms on, 500 ms off, repeated. */
    private static final long[] VIBRATE_PATTERN = {500, 500};

    /**
     * Main-looper handler for the delayed vibration, the blink and the torch callback, so all of
     * them run on the main thread alongside the service's state.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The blink's current phase. */
    public boolean blinkOn;
    public SharedPreferences prefs;
    /** The ringing instance, or null. */
    public AlarmInstance currentAlarm;
    /** The player of the ringtone: one of them, as key_advanced_audio_playback says. */
    public AdvancedPlayer advancedPlayer;
    public RingtonePlayer ringtonePlayer;
    public Vibrator vibrator;
    public AudioManager audioManager;
    /** The alarm stream's volume before the ringing instance set its own, or -1. */
    public int savedAlarmVolume = -1;
    public SensorManager sensorManager;
    /** The detectors registered on the accelerometer. */
    public final List<ShakeListener> sensorListeners = new ArrayList<>();
    /** The flashlight: the camera with a flash, or null; torchEnabled while it is lit. */
    public CameraManager cameraManager;
    public TorchStateListener torchListener;
    public String cameraId;
    /** Set while the service itself switches the torch. */
    public boolean torchToggling;
    /**
     * Tracks the torch as this service last set it, so stopRinging turns it off only when it was
     * left on.
     */
    public boolean torchEnabled;
    public final DispatchRunnable blink = new DispatchRunnable(1, this);
    /**
     * Kept as one instance so stopRinging can remove the pending delayed post.
     */
    public final Runnable vibrate = this::startVibration;

    /** Stops the ringing when its instance is done. */
    public final BroadcastReceiver doneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the end of the instance that is ringing stops the service.
            if (currentAlarm != null && currentAlarm.id == intent.getLongExtra(EXTRA_INSTANCE_ID, -1)) {
                // Calling stopRinging again from onDestroy is harmless, because every step there
                // checks or clears its own state.
                stopRinging();
                stopSelf();
            }
        }
    };

    /**
     * Starts the service that rings the fired instance.
     */
    public static void startAlarm(Context context, AlarmInstance instance) {
        // startForegroundService obliges the service to call startForeground soon, which
        // onStartCommand does on every start.
        ContextCompat.startForegroundService(context, new Intent(context, AlarmService.class)
                .setData(ContentUris.withAppendedId(AlarmInstance.CONTENT_URI, instance.id)));
    }

    /**
     * Ends the ringing of the instance, and its alarm screen, when it rings.
     */
    public static void stopAlarm(Context context, AlarmInstance instance) {
        // setPackage keeps the broadcast inside the app, matching the receivers registered as not
        // exported.
        context.sendBroadcast(new Intent(ALARM_DONE_ACTION).setPackage(context.getPackageName())
                .putExtra(EXTRA_INSTANCE_ID, instance.id));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = DeskClockApplication.getDefaultSharedPreferences(this);
        vibrator = getSystemService(Vibrator.class);
        audioManager = getSystemService(AudioManager.class);
        sensorManager = getSystemService(SensorManager.class);
        cameraManager = getSystemService(CameraManager.class);
        // Registered once for the service's lifetime and unregistered in onDestroy.
        ContextCompat.registerReceiver(this, doneReceiver, new IntentFilter(ALARM_DONE_ACTION),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing data URI counts as not fired.
        final AlarmInstance instance = intent == null || intent.getData() == null ? null
                : AlarmInstance.getInstance(getContentResolver(), ContentUris.parseId(intent.getData()));
        final boolean fired = instance != null && instance.alarmState == AlarmInstance.FIRED_STATE;
        // The system wants the service in the foreground after each start, even with nothing to ring.
        final AlarmInstance shown = fired ? instance : currentAlarm != null ? currentAlarm : new AlarmInstance();
        ServiceCompat.startForeground(this, AlarmNotifications.FIRING_NOTIFICATION_ID,
                AlarmNotifications.buildFiringNotification(this, shown), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        // A start for an instance that is no longer firing leaves any current ringing alone.
        if (!fired) {
            // Done with before the service started.
            if (currentAlarm == null) {
                stopSelf();
            }
            // Not sticky, so the system does not restart the service with a null intent after
            // killing it.
            return START_NOT_STICKY;
        }
        // A newer alarm takes over from one still ringing.
        stopRinging();
        startRinging(instance);
        return START_NOT_STICKY;
    }

    /**
     * Plays, vibrates, blinks and listens to the sensors as the instance and the settings say.
     */
    public void startRinging(AlarmInstance instance) {
        AlarmLog.info("Ringing " + instance);
        currentAlarm = instance;
        // Example: increasingVolume with a crescendoDuration of 20 gives a 20000 ms fade-in; with
        // it off the fade-in is 0.
        final long crescendo = instance.increasingVolume ? instance.crescendoDuration * 1000L : 0;
        // -1 keeps the stream's volume.
        if (instance.alarmVolume >= 0) {
            // Saved here and restored by stopRinging; because stopRinging runs before each
            // startRinging, a takeover saves the volume already restored, not the previous
            // alarm's.
            savedAlarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, instance.alarmVolume, 0);
        }
        // "At the end of the ringtone" (-2): it plays once, then the instance is missed.
        final Runnable onEnd = instance.autoSilenceDuration == -2 ? this::onRingtoneEnd : null;
        // Only one player is made per ringing; stopRinging stops whichever one is non-null.
        if (prefs.getBoolean("key_advanced_audio_playback", false)) {
            advancedPlayer = new AdvancedPlayer(this);
            advancedPlayer.onCompletion = onEnd;
            advancedPlayer.play(instance.ringtone, crescendo);
        } else {
            ringtonePlayer = new RingtonePlayer(this);
            ringtonePlayer.onCompletion = onEnd;
            ringtonePlayer.play(instance.ringtone, crescendo);
        }
        if (instance.vibrate && vibrator != null) {
            // Example: a start delay of 5 posts the vibration 5000 ms later; 0 starts it on the
            // handler's next turn.
            handler.postDelayed(vibrate, prefs.getInt("key_vibration_start_delay", 0) * 1000L);
        }
        if (instance.flash) {
            startFlashlight();
        }
        registerSensorListeners();
    }

    /** The ringtone played once: the ringing instance is missed. */
    public void onRingtoneEnd() {
        // Copied first because the missed-state write runs later on the disk executor, by which
        // time currentAlarm may already be cleared.
        final AlarmInstance alarm = currentAlarm;
        final Context context = getApplicationContext();
        if (alarm != null) {
            AppExecutors.diskIO.execute(() -> AlarmStateManager.setMissedState(context, alarm));
        }
    }

    public void startVibration() {
        final AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.O)) {
            // Repeat index 0 loops the whole pattern until stopRinging cancels it; the attributes
            // mark it as an alarm vibration.
            vibrator.vibrate(VibrationEffect.createWaveform(VIBRATE_PATTERN, 0), attributes);
        } else {
            vibrator.vibrate(VIBRATE_PATTERN, 0, attributes);
        }
    }

    /**
     * Finds the camera with a flash and starts the blink, following the torch's state.
     */
    public void startFlashlight() {
        try {
            // Takes the first camera that reports a flash; if none is found or the list fails,
            // cameraId stays null and no blink starts.
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraId = id;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            AlarmLog.error("No flashlight: " + e);
        }
        if (cameraId != null) {
            torchListener = new TorchStateListener(this);
            // Torch callbacks arrive on the same handler the blink is posted to.
            cameraManager.registerTorchCallback(torchListener, handler);
            handler.post(blink);
        }
    }

    /** Shows the blink's phase: the torch is on or off. */
    public void showBlink(boolean on) {
        // Cleared after the try even when the switch fails; torchEnabled changes only when the
        // switch succeeds.
        torchToggling = true;
        try {
            cameraManager.setTorchMode(cameraId, on);
            torchEnabled = on;
        } catch (CameraAccessException | IllegalArgumentException e) {
            AlarmLog.error("Cannot switch the flashlight: " + e);
        }
        torchToggling = false;
    }

    /**
     * Registers the shake detector and the flip detector when their setting gives them an action.
     */
    public void registerSensorListeners() {
        final Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Two passes over the same accelerometer, first the shake detector and then the flip
        // detector, each registered only when its setting is not "0". Example: shake "1" and flip
        // "0" registers one listener.
        for (boolean flip : new boolean[] {false, true}) {
            if (sensor != null && !"0".equals(prefs.getString(flip ? "key_flip_action" : "key_shake_action", "0"))) {
                final ShakeListener listener = new ShakeListener(this);
                listener.flip = flip;
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
                sensorListeners.add(listener);
            }
        }
    }

    /** The shake detector acts: as key_shake_action says. */
    public static void handleShake(AlarmService service, AlarmInstance alarm) {
        // The setting's value goes to applyAction, which ignores anything but "1" and "2".
        service.applyAction(alarm, service.prefs.getString("key_shake_action", "0"));
    }

    /** The flip detector acts: as key_flip_action says. */
    public static void onFlipDetected(AlarmService service, AlarmInstance alarm) {
        service.applyAction(alarm, service.prefs.getString("key_flip_action", "0"));
    }

    /**
     * Snoozes ("1") or dismisses ("2") the ringing instance; any other action does nothing.
     */
    public void applyAction(AlarmInstance alarm, String action) {
        // Example: "1" gives SNOOZE_STATE and "2" gives DISMISSED_STATE; "0", any other value or
        // null gives -1, which the check below rejects.
        final int state = "1".equals(action) ? AlarmInstance.SNOOZE_STATE
                : "2".equals(action) ? AlarmInstance.DISMISSED_STATE : -1;
        if (alarm != null && state >= 0) {
            final Context context = getApplicationContext();
            // The state change runs on the disk executor, off the main thread, with the
            // application context, which outlives the service.
            AppExecutors.diskIO.execute(() -> AlarmStateManager.setAlarmState(context, alarm, state));
        }
    }

    /**
     * Stops the sound, the vibration, the flashlight and the sensors, and gives the alarm stream
     * its volume back.
     */
    public void stopRinging() {
        if (advancedPlayer != null) {
            advancedPlayer.stop();
            advancedPlayer = null;
        }
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer = null;
        }
        // Restored only when startRinging changed the volume, then reset to -1 so a second call
        // does not restore it again.
        if (savedAlarmVolume >= 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, savedAlarmVolume, 0);
            savedAlarmVolume = -1;
        }
        // Removing the pending post also stops a vibration that is still in its start delay.
        handler.removeCallbacks(vibrate);
        if (vibrator != null) {
            vibrator.cancel();
        }
        handler.removeCallbacks(blink);
        if (torchListener != null) {
            cameraManager.unregisterTorchCallback(torchListener);
            torchListener = null;
        }
        // Turns the torch off only when the last blink left it on.
        if (torchEnabled) {
            showBlink(false);
        }
        // Cleared so the next startFlashlight searches for the camera again.
        cameraId = null;
        for (ShakeListener listener : sensorListeners) {
            sensorManager.unregisterListener(listener);
        }
        sensorListeners.clear();
        // Cleared last; a null currentAlarm means nothing is ringing.
        currentAlarm = null;
    }

    @Override
    public void onDestroy() {
        stopRinging();
        unregisterReceiver(doneReceiver);
        // Removes the firing notification along with the foreground state.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it is only started.
        return null;
    }
}
