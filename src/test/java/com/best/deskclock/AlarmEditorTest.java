/*
 * Exercises the alarm editor under Robolectric through its views and dialogs, then checks the
 * stored alarm, its next instance and the list rows. openEditor stores the given alarms, opens the
 * alarm page and taps the first alarm's row. It also sets the static page that tapRow and the
 * tests read afterwards. The other helpers confirm the latest dialog, reread an alarm by id and
 * read its first instance's time, and drain is called after each tap before anything is asserted.
 */
package com.best.deskclock;

import static com.best.deskclock.AlarmsTest.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.timepicker.MaterialTimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import unnamed.Alarm;
import unnamed.AlarmEditFragment;
import unnamed.AlarmInstance;
import unnamed.AlarmTag;
import unnamed.ClickActionListener;
import unnamed.ContentQueryTask;
import unnamed.DurationInputFragment;
import unnamed.PickerSelectionCallback;
import unnamed.SettingsFragment;
import unnamed.AlarmFragment;
import unnamed.TimeInputFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AlarmEditorTest {

    /**
     * openEditor sets this and the helpers share it, so tapRow only works after openEditor has run
     * in the same test.
     */
    static AlarmFragment page;

    /** Opens the alarm page with the alarms, and the editor of the first by tapping its row. */
    static AlarmEditFragment openEditor(Alarm... alarms) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (Alarm alarm : alarms) {
            // Every alarm is stored enabled, whatever its state when passed in.
            alarm.enabled = true;
            Alarm.addAlarm(context.getContentResolver(), alarm);
        }
        DeskClock activity = AlarmsTest.openAlarmPage(Robolectric.buildActivity(DeskClock.class));
        page = (AlarmFragment) activity.getSelectedFragment();
        // Only the first alarm's editor is opened; the other alarms just fill the list.
        return tapRow(alarms[0]);
    }

    static AlarmEditFragment tapRow(Alarm alarm) throws Exception {
        RecyclerView list = page.binding.recyclerView;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are matched by adapter item id against the alarm id, so the row's position in
            // the current sort order doesn't matter.
            if (list.getAdapter().getItemId(i) == alarm.id) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        drain();
        // This is null when no fragment tagged alarm_edit was added, for example when no row
        // matched.
        return (AlarmEditFragment) page.getChildFragmentManager().findFragmentByTag("alarm_edit");
    }

    static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * This works only on AlertDialog instances; it clicks the positive button and calls drain
     * before returning.
     */
    static void ok(Dialog dialog) throws Exception {
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        drain();
    }

    static Alarm stored(Alarm alarm) {
        // The row is read again by id, so assertions see what was stored rather than the test's
        // own object.
        return Alarm.getAlarm(RuntimeEnvironment.getApplication().getContentResolver(), alarm.id);
    }

    static long nextInstance(Alarm alarm) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Only the first instance is used, and an IndexOutOfBoundsException is thrown when the
        // alarm has none.
        return AlarmInstance.getInstancesByAlarmId(resolver, alarm.id).get(0).getAlarmTime().getTimeInMillis();
    }

    /**
     * Each editor dialog is driven and confirmed in turn. A single reread of the stored alarm then
     * checks all the changes together, along with the next instance and the list row.
     */
    @Test
    public void tappedRowOpensTheEditorWhoseDialogsChangeStoreAndRescheduleTheAlarm() throws Exception {
        Alarm work = new Alarm(7, 30);
        // The 9:00 alarm is there so the list holds two rows, which makes the label check find the
        // edited row among others.
        AlarmEditFragment editor = openEditor(work, new Alarm(9, 0));
        assertNotNull(editor);

        editor.views.timeView.performClick();
        drain();
        MaterialTimePicker timePicker = (MaterialTimePicker) editor.getChildFragmentManager().findFragmentByTag("material_time");
        timePicker.setHour(6);
        timePicker.setMinute(45);
        // The picker is confirmed with its own OK button, because it is not an AlertDialog that ok
        // could handle.
        timePicker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        drain();

        editor.views.labelView.performClick();
        ((EditText) latest().findViewById(R.id.alarm_label_input)).setText("Early");
        ok(latest());

        editor.views.snoozeView.performClick();
        drain();
        TimeInputFragment snooze = (TimeInputFragment) editor.getChildFragmentManager().findFragmentByTag("snooze");
        snooze.binding.firstInput.setText("1");
        // An hour of 1 and minutes of 5 are expected to be stored as 65 snooze minutes and shown
        // as "1 h 5 min".
        snooze.binding.secondInput.setText("5");
        ok(snooze.requireDialog());

        editor.views.crescendoView.performClick();
        drain();
        DurationInputFragment crescendo = (DurationInputFragment) editor.getChildFragmentManager().findFragmentByTag("crescendo");
        crescendo.views.checkBox.setChecked(false);
        crescendo.views.secondInput.setText("30");
        // With the box unchecked and 30 typed into the second input, the assertions below expect a
        // crescendo duration of 30 with increasing volume on.
        ok(crescendo.requireDialog());

        // The assertions expect this chip to store days 0x1f, which the list then shows as Mon,
        // Tue, Wed, Thu, Fri.
        editor.views.optionOneChip.performClick();
        drain();
        // Flash is checked on the alarm's first instance, not on the alarm row.
        editor.views.flashSwitch.performClick();
        drain();

        Alarm changed = stored(work);
        assertEquals(6, changed.hour);
        assertEquals(45, changed.minutes);
        assertEquals("Early", changed.label);
        assertEquals(65, changed.snoozeDuration);
        assertEquals(30, changed.crescendoDuration);
        assertTrue(changed.increasingVolume);
        assertEquals(0x1f, changed.daysOfWeek);
        assertTrue(AlarmInstance.getInstancesByAlarmId(RuntimeEnvironment.getApplication().getContentResolver(),
                work.id).get(0).flash);
        assertTrue(editor.views.snoozeView.getText().toString().endsWith("1 h 5 min"));
        assertTrue(editor.views.optionOneChip.isChecked());
        // The first instance must sit at the next ring time computed from now, which shows the
        // edits rescheduled it.
        assertEquals(changed.getNextAlarmTime(Calendar.getInstance()).getTimeInMillis(), nextInstance(work));

        // The list shows the new label and days.
        int row = page.adapter.items.get(0).alarm.id == work.id ? 0 : 1;
        // The row position picked above depends on where the edited alarm sorts after the change.
        View item = page.binding.recyclerView.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("Early", ((TextView) item.findViewById(R.id.alarm_label)).getText().toString());
        assertEquals("Mon, Tue, Wed, Thu, Fri", ((TextView) item.findViewById(R.id.alarm_days)).getText().toString());
    }

    static long utc(int year, int month, int day) {
        // clear resets every field first, so hours, minutes and milliseconds are zero and the
        // result is midnight UTC of that day.
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        date.clear();
        date.set(year, month, day);
        return date.getTimeInMillis();
    }

    /**
     * The picker callbacks are called directly with UTC midnights, and the stored date fields and
     * the next instance are checked after each call.
     */
    @Test
    public void pickedDateAndRangeAreTheAlarmsDays() throws Exception {
        Alarm alarm = new Alarm(8, 0);
        AlarmEditFragment editor = openEditor(alarm);
        // Using next year keeps every picked date in the future, so the next instance falls on the
        // picked day itself.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;

        // A single date is read in UTC, month 0 for January, and rings once on it.
        new PickerSelectionCallback(editor, 0).onSelectionChanged(utc(year, Calendar.MARCH, 9));
        drain();
        Alarm dated = stored(alarm);
        assertEquals(year, dated.year);
        assertEquals(Calendar.MARCH, dated.month);
        assertEquals(9, dated.day);
        assertFalse(dated.hasDateRange());
        // The instance rings at 8:00 local time on the picked day, which shows the UTC midnight
        // was read as a calendar date rather than a local instant.
        assertEquals(AlarmsTest.at(year, Calendar.MARCH, 9, 8, 0).getTimeInMillis(), nextInstance(alarm));

        // A range (as the Material picker gives it) rings every day from its first to its last day.
        new PickerSelectionCallback(editor, 1).onPositiveButtonClick(
                new Pair<>(utc(year, Calendar.APRIL, 28), utc(year, Calendar.MAY, 2)));
        drain();
        Alarm ranged = stored(alarm);
        assertTrue(ranged.hasDateRange());
        assertEquals(AlarmsTest.at(year, Calendar.APRIL, 28, 8, 0).getTimeInMillis(), nextInstance(alarm));
        // For a range ending on 2 May, 1 May counts as repeating and 2 May does not.
        assertTrue(ranged.isRepeating(AlarmsTest.at(year, Calendar.MAY, 1, 8, 0)));
        assertFalse(ranged.isRepeating(AlarmsTest.at(year, Calendar.MAY, 2, 8, 0)));
        assertTrue(editor.views.dateRangeView.getText().toString().contains(" – "));

        // A range not picked to its end changes nothing.
        new PickerSelectionCallback(editor, 1).onSelectionChanged(new unnamed.Pair2(utc(year, Calendar.JUNE, 1), null));
        drain();
        assertEquals(Calendar.APRIL, stored(alarm).month);
    }

    /**
     * The delay dialog's pickers decide whether its OK button is enabled, and the confirmed delay
     * is compared with now plus the same delay.
     */
    @Test
    public void delayDialogNeedsADelayAndAddsItToNow() throws Exception {
        Alarm alarm = new Alarm(8, 0);
        AlarmEditFragment editor = openEditor(alarm);
        editor.views.delayView.performClick();
        drain();
        SettingsFragment delay = (SettingsFragment) editor.getChildFragmentManager().findFragmentByTag("delay");

        // A delay of 0 hours and 0 minutes can't be chosen.
        assertFalse(delay.positiveButton.isEnabled());
        // At 24 hours the minute picker is hidden; once hours are set to 1 it is visible again.
        delay.binding.hourPicker.setValue(24);
        assertTrue(delay.positiveButton.isEnabled());
        assertEquals(View.GONE, delay.binding.minutePicker.getVisibility());
        delay.binding.hourPicker.setValue(1);
        delay.binding.minutePicker.setValue(45);
        assertEquals(View.VISIBLE, delay.binding.minutePicker.getVisibility());

        // Expected is taken before confirming, so it is now plus 1 h 45 min, that is 105 minutes.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.MINUTE, 105);
        ok(delay.requireDialog());
        // Minutes of the day are compared with a tolerance of 1, so crossing a minute between the
        // two readings still passes. At 22:50, the expected 00:35 is compared as 35.
        Alarm delayed = stored(alarm);
        // Past midnight the time wraps into the next day.
        assertEquals(expected.get(Calendar.HOUR_OF_DAY) * 60 + expected.get(Calendar.MINUTE),
                delayed.hour * 60 + delayed.minutes, 1);
    }

    /**
     * Searches depth-first, the view itself first and then children in index order, and returns
     * the first match or null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the item of the latest dialog's list. */
    static void tapItem(int position) throws Exception {
        // Clicks by position without an item view, passing the position as the id too.
        latest().getListView().performItemClick(null, position, position);
        drain();
    }

    /**
     * One tag is created, given to two of three alarms and used as the page filter. It then
     * survives a delete and undo, is renamed and coloured, and is finally deleted while its alarms
     * stay.
     */
    @Test
    public void tagsAreMadeChosenFilteredRenamedAndDeletedWithoutTheirAlarms() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Alarm first = new Alarm(6, 0);
        Alarm second = new Alarm(7, 0);
        Alarm untagged = new Alarm(8, 0);
        AlarmEditFragment editor = openEditor(first, second, untagged);

        // The tag row's dialog makes a tag, then chooses it for each alarm.
        editor.views.tagsView.performClick();
        drain();
        // The tag dialog's neutral button leads to the name dialog, whose first EditText receives
        // the name.
        latest().getButton(Dialog.BUTTON_NEUTRAL).performClick();
        drain();
        find(latest().getWindow().getDecorView(), EditText.class).setText("Gym");
        ok(latest());
        // For each alarm, the editor is reopened on its row, the tag dialog confirmed, the first
        // list item tapped and the next dialog confirmed. The first alarm is handled last, so the
        // editor left open belongs to it.
        for (Alarm alarm : new Alarm[] {second, first}) {
            editor.dismiss();
            editor = tapRow(alarm);
            editor.views.tagsView.performClick();
            drain();
            ok(latest());
            tapItem(0);
            ok(latest());
        }
        List<AlarmTag> tags = AlarmTag.getAll(resolver);
        // Choosing the same tag twice still leaves exactly one stored tag, named Gym.
        assertEquals(1, tags.size());
        assertEquals("Gym", tags.get(0).name);
        assertTrue(editor.views.tagsView.getText().toString().endsWith("Gym"));

        // The page's spinner shows only the alarms of the tag, or those without one.
        Spinner spinner = (Spinner) page.binding.tagSpinner;
        // The listener is called directly: spinner position 1 leaves only the untagged alarm, and
        // position 2 leaves the two tagged ones.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
        drain();
        assertEquals(1, page.adapter.items.size());
        assertEquals(untagged.id, page.adapter.items.get(0).alarm.id);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 2, 2);
        drain();
        assertEquals(2, page.adapter.items.size());

        // A deleted alarm brought back keeps its tag.
        new ContentQueryTask(page.controller.notifier, 6, stored(second)).run();
        // Only the number of tag ids is checked, and it must be exactly one, so a link lost or
        // doubled by the round trip fails.
        new ClickActionListener(1, page.controller.notifier).onClick(page.binding.recyclerView);
        drain();
        assertEquals(1, AlarmTag.getTagIdsForAlarm(resolver, second.id).size());

        // The tag's menu renames it and gives it a colour, then deletes it; both alarms stay.
        editor.views.tagsView.performClick();
        drain();
        // After the two taps on item 0, the latest dialog is used below for its EditText and its
        // colour views.
        tapItem(0);
        tapItem(0);
        View edit = latest().getWindow().getDecorView();
        find(edit, EditText.class).setText("Run");
        // The colour views are found by their view tag, an Integer equal to Color.RED.
        edit.findViewWithTag(Color.RED).performClick();
        ok(latest());
        AlarmTag renamed = (AlarmTag) AlarmTag.getAll(resolver).get(0);
        assertEquals("Run", renamed.name);
        assertEquals(Color.RED, renamed.color);
        editor.views.tagsView.performClick();
        drain();
        tapItem(0);
        tapItem(1);
        assertTrue(AlarmTag.getAll(resolver).isEmpty());
        assertTrue(AlarmTag.getAlarmIdsForTag(resolver, renamed.tagId).isEmpty());
        assertNotNull(stored(first));
        assertNotNull(stored(second));
        // The filter of the deleted tag falls back to all alarms.
        assertEquals(-1, page.selectedTagId);
        assertEquals(3, page.adapter.items.size());
        assertEquals(new HashSet<>(), editor.selectedTagIds);
    }
}
