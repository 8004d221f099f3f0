/*
 * Robolectric tests of the clock page and of the time-zone list that the city picker draws from.
 * The helpers drive the real activities as a user would: openClockPage selects the clock tab,
 * pickClockStyle goes through the settings screen and back, and cityRows and minuteOfDay read what
 * the city list shows. The long test reuses one activity controller throughout. It pauses the
 * controller while another activity is in front and resumes it so the clock page shows the change.
 * The second test checks labels and sort order at two fixed instants.
 */
package com.best.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.best.deskclock.settings.SettingsActivity;
import com.best.deskclock.uicomponents.TextTime;
import com.best.deskclock.worldclock.CitySelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import unnamed.AppSettings;
import unnamed.ClockFragment;
import unnamed.TimeZoneList;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {

    /**
     * setup() takes the activity through create, start and resume before the bar item is selected.
     * The cast holds only because the clock tab is then the selected one.
     */
    static ClockFragment openClockPage(ActivityController<DeskClock> controller) {
        DeskClock activity = controller.setup().get();
        activity.binding.bottomNav.setSelectedItemId(R.id.page_clock);
        SettingsTest.idle();
        return (ClockFragment) activity.getSelectedFragment();
    }

    /** The clock style picked in the settings list; the clock page shows it when it resumes. */
    static void pickClockStyle(ActivityController<DeskClock> deskClock, String style) {
        // The settings item only records the start of SettingsActivity. The intent is taken back
        // from the shadow, and the settings screen is built from it by hand.
        shadowOf(deskClock.get()).clickMenuItem(R.id.menu_item_settings);
        Intent settings = shadowOf(deskClock.get()).getNextStartedActivity();
        // DeskClock is paused while settings is in front, so the later resume is the same
        // lifecycle step as coming back from a real settings screen.
        deskClock.pause();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        PreferenceFragmentCompat main = SettingsTest.screen(activity);
        ((ListPreference) main.findPreference("key_clock_style")).setValue(style);
        // setValue has already stored the style. Resuming is the step that makes the clock page
        // show it.
        deskClock.resume();
        SettingsTest.idle();
    }

    /** The chosen cities' ids, in the order of their rows. */
    static List<String> cityRows(ClockFragment page) {
        String[] names = new String[page.cityList.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) page.cityList.getChildAt(i).findViewById(R.id.city_name)).getText().toString();
        }
        return Arrays.asList(names);
    }

    /**
     * Gives the minutes since midnight shown in a row's city_time view, so two rows' clocks can be
     * compared. For example, 21:05 gives 21*60+5 = 1265.
     */
    static int minuteOfDay(View row) {
        TextTime time = row.findViewById(R.id.city_time);
        return time.getHour() * 60 + time.getMinute();
    }

    @Test
    public void clockPageShowsTheTimeInTheChosenStyleAndTheChosenCities() {
        ActivityController<DeskClock> controller = Robolectric.buildActivity(DeskClock.class);
        ClockFragment page = openClockPage(controller);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        // Digital is the style shown before any style is picked, so the analog view starts hidden.
        assertEquals(View.VISIBLE, page.digitalClock.getVisibility());
        assertEquals(View.GONE, page.analogClock.getVisibility());
        // Both sides are minutes since midnight, so hour and minute are checked together. For
        // example, 14:07 is 847.
        assertEquals(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE),
                page.digitalClock.getHour() * 60 + page.digitalClock.getMinute());
        // The digital clock follows the 12/24 hour setting.
        Settings.System.putString(page.requireContext().getContentResolver(), Settings.System.TIME_12_24, "24");
        // After TIME_12_24 is set to 24, the shown text must be the two-digit 24-hour form, e.g.
        // 09:05.
        SettingsTest.idle();
        assertEquals(String.format("%02d:%02d", page.digitalClock.getHour(), page.digitalClock.getMinute()),
                page.digitalClock.getText().toString());

        // Analog in the settings: the hands show the time and tick each second; then digital again.
        pickClockStyle(controller, "analog");
        assertEquals(View.GONE, page.digitalClock.getVisibility());
        assertEquals(View.VISIBLE, page.analogClock.getVisibility());
        // Letting 1.5 s of looper time pass allows at least one tick to run. The check then
        // compares whole seconds of the analog clock's Calendar with the current time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(System.currentTimeMillis() / 1000, page.analogClock.time.getTimeInMillis() / 1000);
        pickClockStyle(controller, "digital");
        assertEquals(View.VISIBLE, page.digitalClock.getVisibility());

        // The FAB opens the city picker; two cities show with their own times, then one is removed.
        controller.get().binding.fab.performClick();
        // The FAB click only records the picker's intent. The picker is built from it by hand
        // while DeskClock is paused.
        Intent pick = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CitySelectionActivity.class.getName(), pick.getComponent().getClassName());
        controller.pause();
        CitySelectionActivity picker = Robolectric.buildActivity(CitySelectionActivity.class, pick).setup().get();
        // zones.ids and zones.names are parallel arrays, so one index gives both a zone's id and
        // its label.
        List<CharSequence> ids = Arrays.asList(picker.zones.ids);
        int tokyo = ids.indexOf("Asia/Tokyo");
        int newYork = ids.indexOf("America/New_York");
        // The row index is passed as both position and id. Tokyo is picked first, then New York.
        picker.list.performItemClick(null, tokyo, tokyo);
        picker.list.performItemClick(null, newYork, newYork);
        controller.resume();
        SettingsTest.idle();
        // New York comes first even though it was picked second, so the rows are not in picking
        // order.
        assertEquals(Arrays.asList(picker.zones.names[newYork].toString(), picker.zones.names[tokyo].toString()), cityRows(page));
        long time = System.currentTimeMillis();
        // This is the offset difference in minutes at this instant. Tokyo has no daylight saving,
        // so the difference is 840 while New York is on UTC-5 and 780 while it is on UTC-4.
        int offsetMinutes = (TimeZone.getTimeZone("Asia/Tokyo").getOffset(time)
                - TimeZone.getTimeZone("America/New_York").getOffset(time)) / 60_000;
        // floorMod keeps the difference in 0..1439 when Tokyo's clock has already passed midnight.
        // For example, 01:00 minus 12:00 is -660, which becomes 780.
        assertEquals(offsetMinutes, Math.floorMod(minuteOfDay(page.cityList.getChildAt(1)) - minuteOfDay(page.cityList.getChildAt(0)), 1440));

        // Clicking New York again in the same picker deselects it, and the resume then drops its
        // row.
        controller.pause();
        picker.list.performItemClick(null, newYork, newYork);
        controller.resume();
        SettingsTest.idle();
        assertEquals(Arrays.asList(picker.zones.names[tokyo].toString()), cityRows(page));

        // A new main screen still shows the city that stayed.
        controller.pause().stop().destroy();
        // A new DeskClock built after the first is destroyed must read the remaining city back, so
        // the choice has to outlive the activity.
        ClockFragment restarted = openClockPage(Robolectric.buildActivity(DeskClock.class));
        assertEquals(Arrays.asList(picker.zones.names[tokyo].toString()), cityRows(restarted));
    }

    @Test
    public void timeZoneListLabelsEachZoneWithItsOffsetThenAndSortsByIt() {
        // Fixed instants keep the labels independent of when the test runs. july is 182 days
        // later: 182 × 24 × 3 600 000 = 15 724 800 000 ms.
        long january = 1736000000000L;
        long july = january + 182L * 24 * 3_600_000;
        TimeZoneList winter = AppSettings.getTimeZoneEntries(RuntimeEnvironment.getApplication(), january);
        // Each neighbouring pair must be in non-decreasing offset order at that instant, so zones
        // with equal offsets may appear in any order.
        for (int i = 1; i < winter.ids.length; i++) {
            assertTrue(TimeZone.getTimeZone(winter.ids[i - 1].toString()).getOffset(january)
                    <= TimeZone.getTimeZone(winter.ids[i].toString()).getOffset(january));
        }
        // Labels give the hour without a leading zero and always give minutes. The checks cover
        // half-hour, quarter-hour and negative offsets.
        assertEquals("(UTC+5:30) Kolkata", label(winter, "Asia/Kolkata"));
        assertEquals("(UTC+5:45) Kathmandu", label(winter, "Asia/Kathmandu"));
        assertEquals("(UTC-3:30) St. John’s", label(winter, "America/St_Johns"));
        assertEquals("(UTC-9:30) Marquesas Islands", label(winter, "Pacific/Marquesas"));
        assertEquals("(UTC-5:00) New York", label(winter, "America/New_York"));
        // Offsets are taken at the given time: daylight saving time moves New York by an hour.
        TimeZoneList summer = AppSettings.getTimeZoneEntries(RuntimeEnvironment.getApplication(), july);
        assertEquals("(UTC-4:00) New York", label(summer, "America/New_York"));
        // Tokyo reads +9:00 at both instants because it has no daylight saving.
        assertEquals("(UTC+9:00) Tokyo", label(summer, "Asia/Tokyo"));
    }

    /**
     * Returns the label at the id's index. An id missing from the list gives indexOf -1, and the
     * array access then throws.
     */
    static String label(TimeZoneList list, String id) {
        return list.names[Arrays.asList(list.ids).indexOf(id)].toString();
    }
}
