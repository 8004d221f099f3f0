/*
 * Drives the alarm page of DeskClock and checks the alarm model behind it. Alarms made through the
 * FAB's label and quick-create dialogs must show as rows, be stored through the ContentResolver,
 * get an AlarmInstance and set the AlarmManager's next alarm clock. Other tests check
 * getNextAlarmTime against fixed calendars, and AlarmStateManager's snooze, dismiss and missed
 * moves, without any screen. The helpers build on each other: quickCreate needs the page that
 * openAlarmPage shows, and every UI step ends in drain so that stored data is read only after the
 * saves land.
 */
package com.best.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.alarms.AlarmStateManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import unnamed.Alarm;
import unnamed.AlarmInstance;
import unnamed.AppExecutors;
import unnamed.Weekdays;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    /** Runs the background saves and the main-thread steps and frames they post, until both are quiet. */
    static void drain() throws Exception {
        // Each round blocks on an empty diskIO task's get until that executor has run it, then
        // moves the main looper 20 ms of virtual time so posted runnables and short delays run;
        // three rounds let a save that posts to the main thread, which then saves again, settle,
        // while a longer chain of hand-offs would still be pending.
        for (int i = 0; i < 3; i++) {
            AppExecutors.diskIO.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static DeskClock openAlarmPage(ActivityController<DeskClock> controller) throws Exception {
        // setup runs create, start and resume, and the page change then loads the list in the
        // background, so drain runs before the rows are used.
        DeskClock activity = controller.setup().get();
        activity.binding.bottomNav.setSelectedItemId(R.id.page_alarm);
        drain();
        return activity;
    }

    /** The FAB asks for a label, then the quick-create dialog picks the time and days or date. */
    static void quickCreate(DeskClock activity, String label, int hour, int minute, int dayButton, boolean onDate)
            throws Exception {
        activity.binding.fab.performClick();
        // The label dialog is the newest dialog right after the click; after confirming it, the
        // main looper must idle before getLatestDialog returns the quick-create dialog instead.
        AlertDialog labelDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) labelDialog.findViewById(R.id.alarm_label_input)).setText(label);
        labelDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.timePicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        // A negative dayButton leaves the days untouched; otherwise it is the toggle group's child
        // index, so which weekday it picks follows the group's layout order.
        if (dayButton >= 0) {
            MaterialButtonToggleGroup days = dialog.findViewById(R.id.toggleButton_daysOfWeek);
            // Seven buttons, each named by its day's one-letter name.
            assertEquals(1, ((MaterialButton) days.getChildAt(6)).getText().length());
            // Its letter has the button's whole width.
            assertEquals(0, days.getChildAt(6).getPaddingLeft());
            days.getChildAt(dayButton).performClick();
        }
        // With the switch checked the saved alarm is the one later found by isSpecifiedDate, so
        // here the switch selects a date rather than repeating days.
        if (onDate) {
            ((MaterialSwitch) dialog.findViewById(R.id.switch_repeat)).setChecked(true);
        }
        // Confirming saves the alarm off the main thread; drain lets the save and the list refresh
        // finish before the caller counts rows.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        drain();
    }

    @Test
    public void alarmPageCreatesSwitchesAndKeepsAlarms() throws Exception {
        DeskClock activity = openAlarmPage(Robolectric.buildActivity(DeskClock.class));
        ContentResolver resolver = activity.getContentResolver();
        AlarmManager alarmManager = activity.getSystemService(AlarmManager.class);

        // Button 0 makes the first alarm repeat; the second has an empty label and a date, and the
        // label tells the two apart below, since getAlarms' order is not relied on.
        quickCreate(activity, "Work", 7, 30, 0, false);
        quickCreate(activity, "", 9, 15, -1, true);
        RecyclerView list = activity.findViewById(R.id.alarms_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        List<Alarm> alarms = Alarm.getAlarms(resolver, null);
        assertEquals(2, alarms.size());
        Alarm work = alarms.get(0).label.equals("Work") ? alarms.get(0) : alarms.get(1);
        Alarm dated = work == alarms.get(0) ? alarms.get(1) : alarms.get(0);
        assertTrue(Weekdays.fromBits(work.daysOfWeek).isRepeating());
        assertEquals(7, work.hour);
        assertTrue(dated.isSpecifiedDate());
        // The dated alarm's stored instance must ring exactly when getNextAlarmTime says, computed
        // again from now.
        assertEquals(dated.getNextAlarmTime(Calendar.getInstance()).getTimeInMillis(),
                AlarmInstance.getInstancesByAlarmId(resolver, dated.id).get(0).getAlarmTime().getTimeInMillis());

        // Switching a row off stores it and drops its instance; on again schedules the next one.
        int row = ((unnamed.AlarmItemAdapter) list.getAdapter()).items.get(0).alarm.id == work.id ? 0 : 1;
        View workRow = list.findViewHolderForAdapterPosition(row).itemView;
        MaterialSwitch onOff = workRow.findViewById(R.id.on_off_switch);
        onOff.performClick();
        drain();
        assertFalse(Alarm.getAlarm(resolver, work.id).enabled);
        assertTrue(AlarmInstance.getInstancesByAlarmId(resolver, work.id).isEmpty());
        onOff.performClick();
        drain();
        assertTrue(Alarm.getAlarm(resolver, work.id).enabled);
        AlarmInstance next = AlarmInstance.getInstancesByAlarmId(resolver, work.id).get(0);
        assertEquals(work.getNextAlarmTime(Calendar.getInstance()).getTimeInMillis(),
                next.getAlarmTime().getTimeInMillis());
        // The AlarmManager holds one next alarm clock, which must be the earlier of the two
        // enabled alarms, so rescheduling one alarm still weighs the other.
        long soonest = Math.min(next.getAlarmTime().getTimeInMillis(),
                dated.getNextAlarmTime(Calendar.getInstance()).getTimeInMillis());
        assertEquals(soonest, alarmManager.getNextAlarmClock().getTriggerTime());

        // A new start lists both again.
        DeskClock restarted = openAlarmPage(Robolectric.buildActivity(DeskClock.class));
        // The new activity shares the first one's ContentResolver, so these two rows come from
        // storage, not from the first activity's adapter.
        RecyclerView again = restarted.findViewById(R.id.alarms_recycler_view);
        assertEquals(2, again.getAdapter().getItemCount());
    }

    /**
     * clear zeroes the seconds and milliseconds so the result equals a getNextAlarmTime result to
     * the minute; month is the zero-based Calendar constant.
     */
    static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar;
    }

    @Test
    public void nextAlarmTimeFollowsDaysDateOrTheNextDay() {
        // Tuesday 15 December 2026, 9:00.
        Calendar now = at(2026, Calendar.DECEMBER, 15, 9, 0);
        // No days and no date: 8:00 has passed at 9:00, so the alarm rolls to the next day at
        // 8:00; at 10:00 it stays on the same day.
        Alarm once = new Alarm(8, 0);
        assertEquals(at(2026, Calendar.DECEMBER, 16, 8, 0), once.getNextAlarmTime(now));
        once.hour = 10;
        assertEquals(at(2026, Calendar.DECEMBER, 15, 10, 0), once.getNextAlarmTime(now));

        Alarm mondays = new Alarm(8, 0);
        // Only Monday set: from a Tuesday the next Monday is six days ahead; with every day set,
        // tomorrow at 8:00 is the first match.
        mondays.daysOfWeek = Weekdays.NONE.setBit(Calendar.MONDAY, true).bits;
        assertEquals(at(2026, Calendar.DECEMBER, 21, 8, 0), mondays.getNextAlarmTime(now));
        mondays.daysOfWeek = Weekdays.ALL.bits;
        assertEquals(at(2026, Calendar.DECEMBER, 16, 8, 0), mondays.getNextAlarmTime(now));

        Alarm dated = new Alarm(8, 0);
        dated.year = 2027;
        dated.month = Calendar.JANUARY;
        dated.day = 3;
        assertEquals(at(2027, Calendar.JANUARY, 3, 8, 0), dated.getNextAlarmTime(now));
        // A date already gone rings at the next time of day.
        dated.year = 2026;
        dated.month = Calendar.DECEMBER;
        dated.day = 1;
        assertEquals(at(2026, Calendar.DECEMBER, 16, 8, 0), dated.getNextAlarmTime(now));
    }

    @Test
    public void instanceStatesMoveTheAlarmOn() {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        // A repeating alarm with a ten-minute snooze and a one-off alarm; addAlarm stores each and
        // fills in the id that the later lookups use.
        Alarm daily = new Alarm(6, 0);
        daily.enabled = true;
        daily.daysOfWeek = Weekdays.ALL.bits;
        daily.snoozeDuration = 10;
        Alarm.addAlarm(resolver, daily);
        Alarm once = new Alarm(6, 30);
        once.enabled = true;
        Alarm.addAlarm(resolver, once);

        // Snoozing moves the instance ten minutes from now and keeps it.
        AlarmInstance instance = AlarmStateManager.scheduleAlarm(context, daily, true);
        // Ringing stops by itself after the auto-silence duration, in seconds.
        assertEquals(instance.getAlarmTime().getTimeInMillis() + 600_000L,
                AlarmStateManager.getMissedTime(instance).getTimeInMillis());
        // before is read ahead of the snooze, so the check below accepts any snooze time in the
        // minute just under ten minutes after it.
        long before = System.currentTimeMillis();
        AlarmStateManager.setSnoozeState(context, instance, false, null);
        AlarmInstance snoozed = AlarmInstance.getInstance(resolver, instance.id);
        assertEquals(AlarmInstance.SNOOZE_STATE, snoozed.alarmState);
        assertEquals(1, snoozed.snoozeCount);
        long delay = snoozed.getAlarmTime().getTimeInMillis() - before;
        assertTrue(delay > 9 * 60_000L && delay <= 10 * 60_000L);

        // Dismissing a repeating alarm's instance replaces it by the next day's.
        AlarmStateManager.setDismissState(context, snoozed);
        // Dismissing removed the snoozed instance, so exactly one instance remains for the alarm:
        // the new one, waiting in SILENT_STATE until it is due.
        List<AlarmInstance> following = AlarmInstance.getInstancesByAlarmId(resolver, daily.id);
        assertEquals(1, following.size());
        assertEquals(AlarmInstance.SILENT_STATE, following.get(0).alarmState);
        assertEquals(daily.getNextAlarmTime(Calendar.getInstance()).getTimeInMillis(),
                following.get(0).getAlarmTime().getTimeInMillis());

        // A one-off alarm that is missed stays listed as missed and is turned off.
        AlarmInstance single = AlarmStateManager.scheduleAlarm(context, once, true);
        // The missed instance is kept in MISSED_STATE while its one-off alarm is switched off; the
        // repeating alarm is still there afterwards.
        AlarmStateManager.setMissedState(context, single);
        assertEquals(AlarmInstance.MISSED_STATE, AlarmInstance.getInstance(resolver, single.id).alarmState);
        assertFalse(Alarm.getAlarm(resolver, once.id).enabled);
        assertNotNull(Alarm.getAlarm(resolver, daily.id));
    }
}
