/*
 * Robolectric tests of timers: making them from the keypad, the list and its item buttons,
 * storage, expiry through AlarmManager and TimerService, the ringing screen and flip-to-reset.
 * They also cover how Timer values change state. start, pause, addMinute, reset, expire and miss
 * each return a Timer, which the tests keep. When shared state must change, they write it back
 * with AppState.instance.updateTimer. Time passes only through idleFor, which also moves
 * SystemClock, so the remaining times in the asserts are exact.
 */
package com.best.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.best.deskclock.timer.ExpiredTimersActivity;
import com.best.deskclock.timer.TimerItem;
import com.best.deskclock.timer.TimerItemCompact;
import com.best.deskclock.timer.TimerService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.AppState;
import unnamed.TimerFragment;
import unnamed.NameEditFragment;
import unnamed.Timer;

@RunWith(RobolectricTestRunner.class)
public class TimersTest {

    static void idleFor(long millis) {
        // Moves fake time forward and runs every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Types digits on the create view's keypad: 1 to 9, then 0. */
    static void type(GridLayout keypad, int... digits) {
        for (int digit : digits) {
            // Keys 1 to 9 are children 0 to 8, and 0 sits after them at child 9.
            keypad.getChildAt(digit == 0 ? 9 : digit - 1).performClick();
        }
    }

    static TimerItem item(TimerFragment page, int position) {
        // Only laid-out positions have a view holder; RecyclerView returns null for any other
        // position, which fails here with a NullPointerException.
        return (TimerItem) page.binding.timersList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void timerTabRunsTimersThatRingWhenTheyExpire() throws Exception {
        // With auto scheduling, alarms set through AlarmManager fire as fake time passes, which
        // later shows the expiry as a started service.
        ShadowAlarmManager.setAutoSchedule(true);
        Application app = RuntimeEnvironment.getApplication();
        DeskClock activity = Robolectric.buildActivity(DeskClock.class).setup().get();
        activity.binding.bottomNav.setSelectedItemId(R.id.page_timer);
        idleFor(20);
        TimerFragment page = (TimerFragment) activity.getSelectedFragment();
        FloatingActionButton fab = activity.binding.fab;
        GridLayout keypad = page.binding.keypad;

        // No timer: the create view, where start is offered only once a length is typed.
        assertSame(page.binding.createTimerView, page.currentView);
        // A lone 0 gives no length, so start stays hidden; 1, 0, 0 enter 1:00, a 60,000 ms timer.
        type(keypad, 0);
        assertNotEquals(View.VISIBLE, fab.getVisibility());
        type(keypad, 1, 0, 0);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        idleFor(20);
        assertSame(page.binding.timersLayout, page.currentView);
        // The list's FAB makes a second timer, of 2 minutes.
        fab.performClick();
        assertSame(page.binding.createTimerView, page.currentView);
        type(keypad, 2, 0, 0);
        fab.performClick();
        idleFor(20);
        assertSame(page.binding.timersLayout, page.currentView);
        // Timers are read by list position, which here follows creation order.
        Timer one = AppState.instance.getTimers().get(0);
        Timer two = AppState.instance.getTimers().get(1);
        assertEquals(60_000L, one.length);
        assertEquals(120_000L, two.length);
        assertTrue(one.isRunning() && two.isRunning());
        // A phone in portrait lists them in compact items.
        assertTrue(item(page, 0) instanceof TimerItemCompact);

        // The 1-minute timer: pause, +1 minute, label, reset.
        idleFor(10_000);
        // The first timer has run about 10 s when paused. +1 minute then adds exactly 60,000 ms to
        // the time it holds.
        item(page, 0).playPauseButton.performClick();
        Timer paused = AppState.instance.getTimer(one.id);
        assertTrue(paused.isPaused());
        item(page, 0).addTimeButton.performClick();
        assertEquals(paused.getRemainingTime() + 60_000L, AppState.instance.getTimer(one.id).getRemainingTime());
        idleFor(20);
        item(page, 0).labelView.performClick();
        idleFor(300);
        // The dialog is found by its tag among the page's child fragments, after 300 ms have let
        // it show.
        NameEditFragment labelDialog = (NameEditFragment) page.getChildFragmentManager().findFragmentByTag("timer_label_dialog");
        labelDialog.binding.editText.setText("Tea");
        ((AlertDialog) labelDialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(20);
        assertEquals("Tea", item(page, 0).labelView.getText().toString());
        item(page, 0).resetButton.performClick();
        Timer reset = AppState.instance.getTimer(one.id);
        assertTrue(reset.isReset());
        // The reset gives back the 60,000 ms the timer was made with, not the minute added while
        // paused.
        assertEquals(60_000L, reset.getRemainingTime());

        // The 2-minute timer expires: the AlarmManager starts the service, which rings.
        idleFor(110_000);
        Intent expiry = shadowOf(app).getNextStartedService();
        assertEquals(TimerService.ACTION_TIMER_EXPIRED, expiry.getAction());
        // Robolectric only records started services, so the service is built by hand from the
        // intent the alarm sent.
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class, expiry).create()
                .startCommand(0, 1);
        assertTrue(AppState.instance.getTimer(two.id).isExpired());
        assertTrue(service.get().hasExpiredTimers);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        Intent shown = shadowOf(app).getNextStartedActivity();
        ExpiredTimersActivity expired = Robolectric.buildActivity(ExpiredTimersActivity.class, shown).setup().get();
        LinearLayout container = (LinearLayout) expired.binding.container;
        assertEquals(1, container.getChildCount());
        // Each expired timer's view takes that timer's id as its view id.
        assertEquals(two.id, container.getChildAt(0).getId());
        // Its button stops it: reset, silent, and the screen closes.
        ((TimerItem) container.getChildAt(0)).playPauseButton.performClick();
        assertTrue(AppState.instance.getTimer(two.id).isReset());
        assertFalse(service.get().hasExpiredTimers);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(expired.isFinishing());

        // The timers are stored: the next run of the app reads them back.
        Field loadedFrom = AppState.class.getDeclaredField("timerPrefs");
        loadedFrom.setAccessible(true);
        loadedFrom.set(AppState.instance, null);
        assertEquals("Tea", AppState.instance.getTimer(one.id).label);
        assertEquals(120_000L, AppState.instance.getTimer(two.id).length);

        // Deleting both timers brings back the create view.
        activity = Robolectric.buildActivity(DeskClock.class).setup().get();
        idleFor(20);
        page = (TimerFragment) activity.getSelectedFragment();
        // Deleting the first timer moves the second to position 0, so the same position is clicked
        // twice. The list stays shown until the last timer goes.
        item(page, 0).deleteButton.performClick();
        idleFor(20);
        assertSame(page.binding.timersLayout, page.currentView);
        item(page, 0).deleteButton.performClick();
        idleFor(20);
        assertTrue(AppState.instance.getTimers().isEmpty());
        assertSame(page.binding.createTimerView, page.currentView);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsFullItemsInTwoColumns() {
        // The timer exists before the activity does, so the page opens on the list.
        AppState.instance.addTimer(60_000L);
        DeskClock activity = Robolectric.buildActivity(DeskClock.class).setup().get();
        activity.binding.bottomNav.setSelectedItemId(R.id.page_timer);
        idleFor(20);
        TimerFragment page = (TimerFragment) activity.getSelectedFragment();
        assertEquals(2, ((GridLayoutManager) page.binding.timersList.getLayoutManager()).getSpanCount());
        assertFalse(item(page, 0) instanceof TimerItemCompact);
    }

    @Test
    public void remainingTimePauseResumeAndAddedMinutes() {
        Timer timer = new Timer(1, 60_000L, "").start();
        idleFor(15_000);
        // 15 s after the start, 60 s leaves 45 s.
        assertEquals(45_000L, timer.getRemainingTime());
        // A paused timer keeps its time left; resumed, it counts on from there.
        timer = timer.pause();
        idleFor(30_000);
        assertEquals(45_000L, timer.getRemainingTime());
        timer = timer.start();
        idleFor(5_000);
        assertEquals(40_000L, timer.getRemainingTime());
        // +1 minute adds to the time left and the length; a reset gives back the length made.
        timer = timer.addMinute();
        // The 40 s left plus 60 s gives 100 s, and the 60 s length plus 60 s gives 120 s.
        assertEquals(100_000L, timer.getRemainingTime());
        assertEquals(120_000L, timer.length);
        timer = timer.reset();
        assertTrue(timer.isReset());
        assertEquals(60_000L, timer.getRemainingTime());
        // Only a reset or paused timer starts; only a running one pauses or expires.
        assertSame(timer, timer.pause());
        assertSame(timer, timer.expire());
        assertSame(timer, timer.miss());
    }

    @Test
    public void expiredTimersCountOnRestartWithAMinuteOrStop() {
        Timer timer = new Timer(1, 10_000L, "").start();
        idleFor(13_000);
        timer = timer.expire();
        assertTrue(timer.isExpired());
        // Expired 3 s after its 10 s length, the remaining time goes negative: 10,000 − 13,000 =
        // −3,000.
        assertEquals(-3_000L, timer.getRemainingTime());
        // +1 minute on an expired timer restarts it with a fresh 60 s as both time left and
        // length, instead of adding to the −3 s.
        Timer again = timer.addMinute();
        assertTrue(again.isRunning());
        assertEquals(60_000L, again.getRemainingTime());
        assertEquals(60_000L, again.length);
        assertTrue(timer.miss().isMissed());
        // Stopping an expired or missed timer resets it.
        assertTrue(timer.pause().isReset());
        assertTrue(timer.miss().pause().isReset());
        // Stopping keeps the 10 s length the timer was made with.
        assertEquals(10_000L, timer.pause().length);
    }

    @Test
    public void expiryIsSetForTheFirstRunningTimerAndRingingEndsMissed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Timer longer = AppState.instance.addTimer(120_000L);
        Timer shorter = AppState.instance.addTimer(30_000L);
        // Neither timer runs yet, so no alarm is set.
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm());
        AppState.instance.updateTimer(longer.start());
        AppState.instance.updateTimer(shorter.start());
        long now = SystemClock.elapsedRealtime();
        // With both running, the alarm is set for the earlier expiry, now + 30 s; pausing the
        // shorter moves it to the longer's now + 120 s.
        assertEquals(now + 30_000L, shadowOf(alarmManager).peekNextScheduledAlarm().triggerAtTime);
        AppState.instance.updateTimer(AppState.instance.getTimer(shorter.id).pause());
        assertEquals(now + 120_000L, shadowOf(alarmManager).peekNextScheduledAlarm().triggerAtTime);
        // Restarted at the same fake time, the shorter still has 30 s left, so it falls due 30 s
        // from now.
        AppState.instance.updateTimer(AppState.instance.getTimer(shorter.id).start());

        // Due at 30 s: the service expires the shorter timer only.
        idleFor(30_000);
        // The service is started by hand with the expiry action, and this same instance gets the
        // later commands.
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class,
                new Intent(app, TimerService.class).setAction(TimerService.ACTION_TIMER_EXPIRED)).create().startCommand(0, 1);
        assertTrue(AppState.instance.getTimer(shorter.id).isExpired());
        assertTrue(AppState.instance.getTimer(longer.id).isRunning());
        assertTrue(service.get().hasExpiredTimers);
        // Unanswered, it is missed after the timer auto-silence (30 s by default) and rings no more.
        idleFor(30_000);
        assertTrue(AppState.instance.getTimer(shorter.id).isMissed());
        assertFalse(service.get().hasExpiredTimers);

        // With the flip setting on, face up then face down resets the expired timers.
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        DeskClockApplication.getDefaultSharedPreferences(app).edit().putBoolean("key_timer_flip_to_reset", true).commit();
        // 30 + 30 + 60 s brings the longer timer to its 120 s, so the next command expires it.
        idleFor(60_000);
        service.startCommand(0, 2);
        assertTrue(AppState.instance.getTimer(longer.id).isExpired());
        // The readings go from 9.8 to −9.8 on each axis to turn the device over.
        RingingAlarmTest.tilt(sensors, accelerometer, 9.8f, 9.8f, 9.8f, -9.8f, -9.8f, -9.8f);
        Intent reset;
        // Other started services are skipped until the reset request appears. If none was sent,
        // the queue runs empty and the null intent ends the loop with a NullPointerException.
        do {
            reset = shadowOf(app).getNextStartedService();
        } while (!TimerService.ACTION_RESET_EXPIRED_TIMERS.equals(reset.getAction()));
        // The reset intent goes to the same service instance, so its hasExpiredTimers shows the
        // change.
        service.withIntent(reset).startCommand(0, 3);
        assertTrue(AppState.instance.getTimer(longer.id).isReset());
        assertFalse(service.get().hasExpiredTimers);
    }
}
