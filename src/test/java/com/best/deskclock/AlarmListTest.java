/*
 * Checks the alarm list page under Robolectric: swiping, undo, dragging, sort settings and row
 * actions, all against what the content resolver stores. addAlarm stores and schedules an enabled
 * alarm for every day, and labels reads the adapter's current order. row and sorted feed
 * SortKeyComparator directly with hand-built rows.
 */
package com.best.deskclock;

import static com.best.deskclock.AlarmsTest.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.alarms.AlarmStateManager;
import com.best.deskclock.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import unnamed.Alarm;
import unnamed.AlarmHolder;
import unnamed.AlarmInstance;
import unnamed.AlarmSwipeCallback;
import unnamed.AlarmFragment;
import unnamed.SortKeyComparator;
import unnamed.Weekdays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AlarmListTest {

    static Alarm addAlarm(Context context, String label, int hour, int minute) {
        Alarm alarm = new Alarm(hour, minute);
        alarm.label = label;
        alarm.enabled = true;
        alarm.daysOfWeek = Weekdays.ALL.bits;
        Alarm.addAlarm(context.getContentResolver(), alarm);
        // Scheduling right after storing gives each alarm the instance that the tests later read
        // back.
        AlarmStateManager.scheduleAlarm(context, alarm, true);
        return alarm;
    }

    static List<String> labels(AlarmFragment page) {
        List<String> labels = new ArrayList<>();
        for (AlarmHolder item : page.adapter.items) {
            labels.add(item.alarm.label);
        }
        return labels;
    }

    @Test
    public void alarmListSwipesUndoesDragsSortsAndActsOnRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        SharedPreferences prefs = DeskClockApplication.getDefaultSharedPreferences(context);
        // This is stored before the page opens, so the first listing already uses order "2", which
        // gives C (6:00), A (7:00), B (8:00).
        prefs.edit().putString("key_sort_alarm", "2").commit();
        Alarm a = addAlarm(context, "A", 7, 0);
        addAlarm(context, "B", 8, 0);
        addAlarm(context, "C", 6, 0);

        DeskClock activity = AlarmsTest.openAlarmPage(Robolectric.buildActivity(DeskClock.class));
        AlarmFragment page = (AlarmFragment) activity.getSelectedFragment();
        RecyclerView list = page.binding.recyclerView;
        // The swipe callback is read from a view tag on the list, so the test calls it directly
        // instead of simulating touches.
        AlarmSwipeCallback swipe = (AlarmSwipeCallback) list.getTag(R.id.alarm_swipe_callback);
        assertEquals(Arrays.asList("C", "A", "B"), labels(page));

        // Swiping a row deletes its alarm; the snackbar's undo brings it back as it was.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.END);
        drain();
        assertEquals(Arrays.asList("C", "B"), labels(page));
        assertNull(Alarm.getAlarm(resolver, a.id));
        assertTrue(AlarmInstance.getInstancesByAlarmId(resolver, a.id).isEmpty());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        drain();
        assertEquals(Arrays.asList("C", "A", "B"), labels(page));
        assertEquals(7, Alarm.getAlarm(resolver, a.id).hour);
        // Undo restores the stored alarm together with one instance for it.
        assertEquals(1, AlarmInstance.getInstancesByAlarmId(resolver, a.id).size());

        // In the custom order a row dragged to the top stays there.
        prefs.edit().putString("key_sort_alarm", "5").commit();
        // Order "5" is only written to preferences; the page is expected to pick it up without an
        // explicit reload.
        drain();
        String last = labels(page).get(2);
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(2);
        // The same holder moves one step at a time, from position 2 to 1 and then to 0, and
        // clearView ends the drag.
        swipe.onMove(list, dragged, list.findViewHolderForAdapterPosition(1));
        swipe.onMove(list, dragged, list.findViewHolderForAdapterPosition(0));
        swipe.clearView(list, dragged);
        drain();
        // Reloading reads the order back from storage, so finding the dragged row at the top shows
        // the new order was saved.
        page.reload();
        drain();
        assertEquals(last, labels(page).get(0));

        // Another sort setting sorts the list again.
        prefs.edit().putString("key_sort_alarm", "2").commit();
        drain();
        // Switching back to "2" restores C, A, B, so the saved custom order doesn't affect the
        // other sorts.
        assertEquals(Arrays.asList("C", "A", "B"), labels(page));

        // A row's time opens the picker; the picked time is saved and scheduled.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.alarm_time).performClick();
        drain();
        Bundle picked = new Bundle();
        picked.putInt("material_time_picker_hours", 5);
        picked.putInt("material_time_picker_minutes", 45);
        // The fragment result is set directly with the picker's keys instead of driving the
        // picker's views.
        activity.getSupportFragmentManager().setFragmentResult("AlarmTimeClickHandler", picked);
        drain();
        Alarm moved = Alarm.getAlarm(resolver, a.id);
        assertEquals(5, moved.hour);
        assertEquals(45, moved.minutes);
        // The first instance must now match the next 5:45 computed from now.
        assertEquals(moved.getNextAlarmTime(Calendar.getInstance()).getTimeInMillis(),
                AlarmInstance.getInstancesByAlarmId(resolver, a.id).get(0).getAlarmTime().getTimeInMillis());

        // A snoozed instance is postponed by an hour from now.
        AlarmInstance instance = AlarmInstance.getInstancesByAlarmId(resolver, a.id).get(0);
        AlarmStateManager.setSnoozeState(context, instance, false, 5);
        // The page is reloaded after the state change, which was made outside the page.
        page.reload();
        drain();
        // The row is found by label, because A now rings at 5:45 and its position may have
        // changed.
        int row = labels(page).indexOf("A");
        View postpone = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.alarm_postpone_1h);
        assertEquals(View.VISIBLE, postpone.getVisibility());
        long before = System.currentTimeMillis();
        postpone.performClick();
        drain();
        long after = System.currentTimeMillis();
        AlarmInstance postponed = AlarmInstance.getInstance(resolver, instance.id);
        assertEquals(AlarmInstance.SNOOZE_STATE, postponed.alarmState);
        long time = postponed.getAlarmTime().getTimeInMillis();
        // Now is read before and after the click, so the new time must be more than 59 minutes
        // after the first reading and at most 60 after the second. With readings of 10:00:00.000
        // and 10:00:00.050, times after 10:59 and up to 11:00:00.050 pass.
        assertTrue(time > before + 59 * 60_000L && time <= after + 60 * 60_000L);
        // The message for 60 minutes must appear as the whole text of some view in the window.
        String message = context.getResources().getQuantityString(R.plurals.alarm_alert_snooze_set, 60, 60);
        assertTrue(message, shows(activity.getWindow().getDecorView(), message));

        // Dismissing an upcoming instance moves its alarm on to the next day.
        Alarm c = Alarm.getAlarms(resolver, "label=?", "C").get(0);
        AlarmInstance upcoming = AlarmInstance.getInstancesByAlarmId(resolver, c.id).get(0);
        list.findViewHolderForAdapterPosition(labels(page).indexOf("C")).itemView
                .findViewById(R.id.alarm_dismiss).performClick();
        drain();
        AlarmInstance next = AlarmInstance.getInstancesByAlarmId(resolver, c.id).get(0);
        // The next instance must be exactly 24 × 3,600,000 = 86,400,000 ms after the dismissed
        // one.
        assertEquals(upcoming.getAlarmTime().getTimeInMillis() + 24 * 3_600_000L,
                next.getAlarmTime().getTimeInMillis());
    }

    /** @return true when a text view under the view shows the text */
    static boolean shows(View view, String text) {
        // Searches depth-first for a TextView whose entire text equals the argument; partial
        // matches don't count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static AlarmHolder row(long id, int hour, boolean enabled, long created, long modified, int sortOrder) {
        Alarm alarm = new Alarm(hour, 0);
        alarm.id = id;
        alarm.enabled = enabled;
        alarm.createdTime = created;
        alarm.modifiedTime = modified;
        alarm.sortOrder = sortOrder;
        // Builds a holder with null as its other two arguments, carrying only the fields these
        // rows vary.
        return new AlarmHolder(alarm, null, null);
    }

    static List<Long> sorted(SharedPreferences prefs, String order, List<AlarmHolder> rows) {
        prefs.edit().putString("key_sort_alarm", order).commit();
        // Sorting a copy leaves rows in its original order for every call, so each expectation
        // starts again from ids 1, 2, 3.
        List<AlarmHolder> items = new ArrayList<>(rows);
        SortKeyComparator.sortAlarms(prefs, items);
        List<Long> ids = new ArrayList<>();
        for (AlarmHolder item : items) {
            ids.add(item.alarm.id);
        }
        return ids;
    }

    @Test
    public void sortSettingsOrderTheRows() {
        SharedPreferences prefs = DeskClockApplication.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Each row is id, hour, enabled, created, modified, sortOrder. With these rows, "0" gives
        // created times 100, 200, 300 and "1" the reverse. "2" gives hours 7, 8, 9, "4" gives
        // modified times 500, 400, 300, and "5" gives sortOrder values 2, 1, 0.
        List<AlarmHolder> rows = Arrays.asList(
                row(1, 9, true, 100, 500, 0),
                row(2, 7, false, 200, 300, 2),
                row(3, 8, true, 300, 400, 1));
        assertEquals(Arrays.asList(1L, 2L, 3L), sorted(prefs, "0", rows));
        assertEquals(Arrays.asList(3L, 2L, 1L), sorted(prefs, "1", rows));
        assertEquals(Arrays.asList(2L, 3L, 1L), sorted(prefs, "2", rows));
        assertEquals(Arrays.asList(1L, 3L, 2L), sorted(prefs, "4", rows));
        assertEquals(Arrays.asList(2L, 3L, 1L), sorted(prefs, "5", rows));
        prefs.edit().putBoolean("key_display_enabled_alarms_first", true).commit();
        // With enabled alarms first, ids 3 and 1 (8:00 and 9:00, both enabled) come before the
        // disabled id 2, and each group keeps its hour order.
        assertEquals(Arrays.asList(3L, 1L, 2L), sorted(prefs, "2", rows));
    }

    /**
     * Goes through the real settings screens and picks the third entry of the sort dialog, then
     * checks that the open alarm page sorts again.
     */
    @Test
    public void sortChosenInTheAlarmSettingsOrdersTheList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        addAlarm(context, "A", 7, 0);
        addAlarm(context, "B", 8, 0);
        addAlarm(context, "C", 6, 0);
        DeskClock activity = AlarmsTest.openAlarmPage(Robolectric.buildActivity(DeskClock.class));
        AlarmFragment page = (AlarmFragment) activity.getSelectedFragment();
        // With no sort preference stored, the list reads C, B, A, the reverse of the order the
        // alarms were added.
        assertEquals(Arrays.asList("C", "B", "A"), labels(page));

        // Settings, Alarms, Sort alarms: Time of day.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsTest.<PreferenceFragmentCompat>screen(settings).findPreference("key_alarm_settings").performClick();
        drain();
        SettingsTest.<PreferenceFragmentCompat>screen(settings).findPreference("key_sort_alarm").performClick();
        drain();
        // Index 2 in the list gives the same C, A, B order as value "2" did in the swipe test.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        drain();
        assertEquals(Arrays.asList("C", "A", "B"), labels(page));
    }
}
