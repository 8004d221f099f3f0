/*
 * Robolectric tests of a ringing alarm from start to end. An alarm is stored and scheduled, and
 * the PendingIntent held by the shadow AlarmManager is sent by hand. The service that send starts
 * is built directly, and its notification's full-screen intent opens the alarm screen. addAlarm,
 * ring, screen and swipe keep this chain in one place. Results are read from the stored
 * AlarmInstance and the shadow media player, vibrator, sensor manager and camera manager. Media
 * info for both sounds is registered before each test so the shadow players can prepare them.
 */
package com.best.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;

import androidx.media3.common.Player;

import com.best.deskclock.alarms.AlarmActivity;
import com.best.deskclock.alarms.AlarmService;
import com.best.deskclock.alarms.AlarmStateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Calendar;

import unnamed.AdvancedPlayer;
import unnamed.Alarm;
import unnamed.AlarmInstance;
import unnamed.RingtonePlayer;

@RunWith(RobolectricTestRunner.class)
public class RingingAlarmTest {
    final Application app = RuntimeEnvironment.getApplication();
    final Uri ringtone = Uri.parse("content://media/internal/audio/media/7");
    /**
     * This is the platform's default alarm URI. The player falls back to it when the chosen
     * ringtone cannot be opened.
     */
    final Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);

    @Before
    public void sounds() {
        for (Uri uri : new Uri[] {ringtone, defaultSound}) {
            // Each sound is registered as 1000 ms long with no preparation delay, so playing it
            // once through ends after one second of looper time.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    /**
     * Runs the main looper for ms of simulated time. idleFor(0) runs only what is already due.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Adds and schedules an alarm that rings once, two minutes from now, at its own volume 2, for
     * the auto-silence time (a minute, or -2 for once through the ringtone).
     */
    Alarm addAlarm(String label, boolean flash, int autoSilence) {
        // Seconds are dropped, so the alarm time lands between one and two minutes ahead. For
        // example, 10:00:30 plus 2 minutes gives 10:02.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, 2);
        Alarm alarm = new Alarm(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        alarm.label = label;
        alarm.enabled = true;
        alarm.ringtone = ringtone;
        // The snoozed time checked in the first test depends on this five-minute snooze.
        alarm.snoozeDuration = 5;
        alarm.autoSilenceDuration = autoSilence;
        alarm.flash = flash;
        alarm.alarmVolume = 2;
        Alarm.addAlarm(app.getContentResolver(), alarm);
        AlarmStateManager.scheduleAlarm(app, alarm, true);
        return alarm;
    }

    /** The clock reaches the next state change the AlarmManager holds: its intent is sent. */
    ScheduledAlarm passNextTime() throws Exception {
        // peekNextScheduledAlarm returns the earliest alarm the shadow holds without removing it.
        // Sending its operation is how the test reaches that trigger time.
        ScheduledAlarm next = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        next.operation.send();
        AlarmsTest.drain();
        return next;
    }

    /** The next state change fires the instance: the system starts the service AlarmStateManager asked for. */
    AlarmService ring() throws Exception {
        passNextTime();
        // getNextStartedService removes the recorded intent it returns, so each call to ring takes
        // the service started by its own state change.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        // The service is created and given a single start command by hand, with flags 0 and start
        // id 1.
        AlarmService service = Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1).get();
        idleFor(0);
        return service;
    }

    /**
     * Reads the instance back by id, so checks see the stored state rather than the test's object.
     * The result is null once the instance has been deleted.
     */
    AlarmInstance stored(AlarmInstance instance) {
        return AlarmInstance.getInstance(app.getContentResolver(), instance.id);
    }

    /** The full-screen intent of the service's notification opens the alarm screen. */
    static AlarmActivity screen(AlarmService service) throws Exception {
        // Sending the full-screen intent records an activity start on the application's shadow,
        // where the next line takes it.
        shadowOf(service).getLastForegroundNotification().fullScreenIntent.send();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
        idleFor(0);
        return activity;
    }

    /** Drags the alarm button by the fraction of the pill's width (negative to the left) and lets go. */
    static void swipe(AlarmActivity activity, float fraction) throws Exception {
        // The gesture goes to insetsView at height 10. Starting from x 200, a frame 400 px wide
        // and fraction -0.5 move the finger to x 0.
        View button = activity.views.insetsView;
        float x = 200;
        float to = x + activity.views.frameView.getWidth() * fraction;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are 50 ms apart and share the down time t, forming one drag.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 10, 0));
        AlarmsTest.drain();
    }

    @Test
    public void alarmRingsIsSnoozedRingsAgainAndIsDismissedOrMissed() throws Exception {
        Alarm alarm = addAlarm("Wake up", false, 60);
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The stream starts at 5, so both the change to the alarm's volume of 2 and the return to
        // 5 can be seen.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        AlarmService service = ring();
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        AlarmInstance instance = service.currentAlarm;
        assertEquals(AlarmInstance.FIRED_STATE, stored(instance).alarmState);
        MediaPlayer sound = service.ringtonePlayer.mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());
        assertEquals(ringtone, shadowOf(sound).getSourceUri());
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());

        // Styled by the alarm display settings, as their preview is.
        DeskClockApplication.getDefaultSharedPreferences(app).edit().putInt("key_alarm_background_color", Color.RED)
                .putString("key_alarm_clock_style", "digital").commit();
        // The style settings are committed before the screen is built, so they are in place when
        // it is set up.
        AlarmActivity activity = screen(service);
        assertEquals(Color.RED, ((ColorDrawable) activity.findViewById(R.id.alarm_root).getBackground()).getColor());
        assertEquals(View.GONE, activity.findViewById(R.id.analog_clock).getVisibility());
        // The expected text uses the device's time format applied to the instance's own alarm
        // time.
        assertEquals(DateFormat.getTimeFormat(app).format(instance.getAlarmTime().getTime()),
                activity.views.timeView.getText().toString());
        assertEquals("Wake up", activity.views.titleView.getText().toString());

        // Swiped to the left: snoozed for the alarm's five minutes, the sound stops, the screen goes.
        long before = System.currentTimeMillis();
        // Half the frame width to the left is the snooze direction.
        swipe(activity, -0.5f);
        long after = System.currentTimeMillis();
        AlarmInstance snoozed = stored(instance);
        assertEquals(AlarmInstance.SNOOZE_STATE, snoozed.alarmState);
        long time = snoozed.getAlarmTime().getTimeInMillis();
        // The window accepts a stored time of more than 4 and at most 5 minutes after the swipe.
        // For example, with before at 0 the time must exceed 240 000 ms.
        assertTrue(time > before + 4 * 60_000L && time <= after + 5 * 60_000L);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        // The alarm stream is back at its earlier volume of 5 once ringing stops.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Two seconds pass before isFinishing is checked, because the screen does not close right
        // away.
        idleFor(2000);
        assertTrue(activity.isFinishing());

        // It rings again when the snooze is over; swiped to the right, it is dismissed for good.
        assertEquals(snoozed.getAlarmTime().getTimeInMillis(),
                shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().triggerAtTime);
        // The next trigger time matched the snooze time, so passing it rings the same instance
        // again.
        service = ring();
        assertEquals(instance.id, service.currentAlarm.id);
        sound = service.ringtonePlayer.mediaPlayer;
        swipe(screen(service), 0.5f);
        // Dismissing deletes the instance and disables the alarm, which rings only once.
        assertNull(stored(instance));
        assertFalse(Alarm.getAlarm(app.getContentResolver(), alarm.id).enabled);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());

        // Left ringing, an alarm is missed after its auto-silence time, and its sound stops.
        addAlarm("Unheard", false, 60);
        service = ring();
        instance = service.currentAlarm;
        sound = service.ringtonePlayer.mediaPlayer;
        // With auto-silence 60, the next state change is 60 000 ms after the alarm time, and
        // passing it marks the instance missed.
        assertEquals(instance.getAlarmTime().getTimeInMillis() + 60_000L, passNextTime().triggerAtTime);
        assertEquals(AlarmInstance.MISSED_STATE, stored(instance).alarmState);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        assertTrue(shadowOf(service).isStoppedBySelf());

        // "At the end of the ringtone": it plays once, and is missed when it ends.
        addAlarm("Once", false, -2);
        service = ring();
        instance = service.currentAlarm;
        // With -2 the ringtone does not loop. With the 1000 ms length registered in sounds(), one
        // second of idling reaches its end.
        assertFalse(service.ringtonePlayer.mediaPlayer.isLooping());
        idleFor(1000);
        AlarmsTest.drain();
        assertEquals(AlarmInstance.MISSED_STATE, stored(instance).alarmState);
    }

    @Test
    public void advancedPlaybackPlaysThePickedRingtoneThroughExoPlayer() throws Exception {
        Robolectric.buildContentProvider(RingtonePickerTest.SystemSounds.class).create("media");
        DeskClockApplication.getDefaultSharedPreferences(app).edit().putBoolean("key_advanced_audio_playback", true).commit();
        addAlarm("Once", false, -2);
        AlarmService service = ring();
        AlarmInstance instance = service.currentAlarm;
        assertEquals(ringtone, service.advancedPlayer.player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals(Player.REPEAT_MODE_OFF, service.advancedPlayer.player.getRepeatMode());
        // The half-second tone plays on the wall clock; then the alarm is missed.
        for (int i = 0; i < 50 && stored(instance).alarmState != AlarmInstance.MISSED_STATE; i++) {
            // Each round sleeps 100 ms of real time and drains. After at most 50 rounds, about 5
            // s, the loop stops, and it stops earlier as soon as the instance reads as missed.
            Thread.sleep(100);
            AlarmsTest.drain();
        }
        assertEquals(AlarmInstance.MISSED_STATE, stored(instance).alarmState);
    }

    /**
     * Sends one accelerometer event per value, with only z set. 9.8 means lying face up and -9.8
     * face down. Then it drains.
     */
    static void tilt(SensorManager sensors, Sensor sensor, float... zs) throws Exception {
        for (float z : zs) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensor).setValues(new float[] {0, 0, z}).build());
        }
        AlarmsTest.drain();
    }

    @Test
    public void shakePastTheThresholdSnoozesAndFlippingFaceDownDismisses() throws Exception {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        DeskClockApplication.getDefaultSharedPreferences(app).edit().putString("key_shake_action", "1").commit();
        addAlarm("Shake", false, 60);
        AlarmInstance instance = ring().currentAlarm;
        // Ringing registers exactly one sensor listener.
        assertEquals(1, shadowOf(sensors).getListeners().size());

        // Moving by 4 m/s² around gravity stays under the threshold (16 on average); by 40 it passes.
        float[] gentle = new float[60];
        float[] hard = new float[14];
        for (int i = 0; i < gentle.length; i++) {
            // The readings alternate between 13.8 and 5.8, a swing of 8 m/s² from one reading to
            // the next.
            gentle[i] = 9.8f + (i % 2 == 0 ? 4 : -4);
        }
        for (int i = 0; i < hard.length; i++) {
            // The readings alternate between 49.8 and -30.2, a swing of 80 m/s², and 14 of them
            // are enough to snooze.
            hard[i] = 9.8f + (i % 2 == 0 ? 40 : -40);
        }
        tilt(sensors, accelerometer, gentle);
        assertEquals(AlarmInstance.FIRED_STATE, stored(instance).alarmState);
        tilt(sensors, accelerometer, hard);
        assertEquals(AlarmInstance.SNOOZE_STATE, stored(instance).alarmState);
        // Once the alarm is snoozed, its listener is unregistered.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());

        // Only face up, then face down, three readings each, dismisses.
        DeskClockApplication.getDefaultSharedPreferences(app).edit()
                .putString("key_shake_action", "0").putString("key_flip_action", "2").commit();
        // The snoozed instance is the next state change, so this rings the same instance again.
        ring();
        // Three face-down, three face-up, then two face-down readings leave the alarm one reading
        // short of dismissal.
        tilt(sensors, accelerometer, -9.8f, -9.8f, -9.8f, 9.8f, 9.8f, 9.8f, -9.8f, -9.8f);
        assertEquals(AlarmInstance.FIRED_STATE, stored(instance).alarmState);
        tilt(sensors, accelerometer, -9.8f);
        // The third face-down reading after the face-up run dismisses the alarm, which deletes the
        // instance.
        assertNull(stored(instance));
    }

    @Test
    public void flashlightBlinksWhileTheAlarmRings() throws Exception {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // Camera 0 reports no flash and camera 1 does, and the torch checks are made on camera 1.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraCharacteristics withFlash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(withFlash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("1", withFlash);
        addAlarm("Light", true, 60);
        AlarmService service = ring();
        // The torch is on when the alarm rings, off 500 ms later and on again after 1000 ms, a
        // blink every half second.
        assertTrue(shadowOf(cameras).getTorchMode("1"));
        idleFor(500);
        assertFalse(shadowOf(cameras).getTorchMode("1"));
        idleFor(500);
        assertTrue(shadowOf(cameras).getTorchMode("1"));
        assertTrue(service.torchEnabled);
        // Switched off from elsewhere (the quick settings), the service knows it (TorchStateListener).
        cameras.setTorchMode("1", false);
        // idleFor(0) delivers to the service the torch change made directly on the CameraManager.
        idleFor(0);
        assertFalse(service.torchEnabled);
        // Blinking goes on after the outside change: a second later the torch is on again.
        idleFor(1000);
        assertTrue(shadowOf(cameras).getTorchMode("1"));

        // Dismissing stops the blinking, and 1.5 s later the torch is off and stays off.
        AlarmStateManager.setDismissState(app, service.currentAlarm);
        idleFor(1500);
        assertFalse(shadowOf(cameras).getTorchMode("1"));
    }

    /** A short tone as a WAV file: 8 kHz, 8 bits, mono. */
    static Uri tone() throws IOException {
        // Builds the 44-byte header by hand, little-endian. It holds the RIFF size 36 + n, a
        // 16-byte PCM format block (format 1, one channel, 8000 samples/s, 8000 bytes/s, block
        // align 1, 8 bits) and a data chunk of n bytes.
        File file = File.createTempFile("tone", ".wav");
        // 4000 one-byte samples at 8000 per second make half a second of sound.
        int n = 4000;
        ByteBuffer wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) {
            // 8-bit samples are unsigned and centred on 128, so an amplitude of 100 keeps them in
            // 28..228. A step of 1/3 radian per sample gives about 8000/(6π) ≈ 424 Hz.
            wav.put((byte) (128 + 100 * Math.sin(i / 3.0)));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return Uri.fromFile(file);
    }

    @Test
    public void playersFadeInAndFallBackToTheDefaultSound() throws Exception {
        // The volume rises evenly over the crescendo, from silence.
        RingtonePlayer player = new RingtonePlayer(app);
        // With a crescendo of 1000 ms, the volume starts at 0 and reads 0.5 after 500 ms, so it
        // rises linearly.
        player.play(ringtone, 1000);
        ShadowMediaPlayer sound = shadowOf(player.mediaPlayer);
        assertEquals(0f, sound.getLeftVolume(), 0.01f);
        idleFor(500);
        assertEquals(0.5f, sound.getLeftVolume(), 0.01f);
        // After 1100 ms the crescendo is over and the volume is exactly 1.
        idleFor(600);
        assertEquals(1f, sound.getLeftVolume(), 0f);

        // A ringtone that can't be opened gives way to the default alarm sound.
        Uri gone = Uri.parse("content://media/internal/audio/media/404");
        // Registering an IOException for this source makes opening it fail. That failure is what
        // sends play to the default sound.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, gone), new IOException("gone"));
        player.play(gone, 0);
        assertEquals(defaultSound, shadowOf(player.mediaPlayer).getSourceUri());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.mediaPlayer).getState());
        player.stop();

        // ExoPlayer's volume follows DispatchRunnable case 21, on the wall clock.
        AdvancedPlayer advanced = new AdvancedPlayer(app);
        advanced.play(tone(), 2000);
        idleFor(0);
        assertTrue(advanced.player.getVolume() < 0.25f);
        // Thread.sleep advances real time. The short idle then lets volume updates posted to the
        // main looper run before the volume is read.
        Thread.sleep(1000);
        idleFor(50);
        float volume = advanced.player.getVolume();
        // The bounds around the halfway point of the 2000 ms crescendo are loose to allow for
        // real-time scheduling.
        assertTrue(volume + " halfway", volume > 0.35f && volume < 0.9f);
        Thread.sleep(1100);
        idleFor(50);
        // After about 2.1 s of real time the 2000 ms crescendo has ended and the volume is exactly
        // 1.
        assertEquals(1f, advanced.player.getVolume(), 0f);
        advanced.stop();
    }
}
