/*
 * Robolectric tests that drive the settings screens as a user would, then check that the choices
 * reach stored preferences, the alarm preview and home-screen widgets. Each test builds an
 * activity with Robolectric and gets the visible preference fragment from screen. It changes
 * values with performClick, pickColor or a slider. idle then runs the paused main looper, so
 * queued fragment swaps, dialogs and redraws finish before the asserts. The widget tests create a
 * widget through the shadow AppWidgetManager, open its configuration activity with that id through
 * configure, and read the redrawn views back from the shadow.
 */
package com.best.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.best.deskclock.settings.AlarmDisplayPreviewActivity;
import com.best.deskclock.settings.SettingsActivity;
import com.best.deskclock.settings.custompreference.ColorPickerPreference;
import com.best.deskclock.widgets.AnalogAppWidgetProvider;
import com.best.deskclock.widgets.AnalogWidgetSettingsActivity;
import com.best.deskclock.widgets.NextAlarmAppWidgetProvider;
import com.best.deskclock.widgets.NextAlarmWidgetSettingsActivity;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.AlarmPreferencesFragment;
import unnamed.AnalogWidgetSettingsFragment;
import unnamed.NextAlarmWidgetSettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs the main-looper tasks due within the next 20 ms of fake time. Fragment swaps and dialog
     * shows are posted, so without this the next lookup would still see the old screen or no
     * dialog.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Returns whatever fragment sits in the preference container now, cast unchecked to the type
     * the caller assigns it to. After a sub-screen click and an idle, that fragment is the
     * sub-screen, and a wrong type only fails at the caller's assignment.
     */
    static <T> T screen(FragmentActivity activity) {
        @SuppressWarnings("unchecked")
        T fragment = (T) activity.getSupportFragmentManager().findFragmentById(R.id.preference_fragment_container);
        return fragment;
    }

    /** Picks a colour the way the user does: the preference's colour dialog, the colour's swatch. */
    static void pickColor(ColorPickerPreference preference, int color) {
        preference.performClick();
        idle();
        // The colour dialog is the latest dialog only because the idle above has let it show.
        ListView swatches = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < swatches.getCount(); i++) {
            // A swatch matches when its text ends with # and the colour's eight uppercase ARGB hex
            // digits, so Color.RED gives #FFFF0000. The loop goes on after a match. If nothing
            // matches, nothing is clicked and the caller's colour assert fails.
            if (swatches.getItemAtPosition(i).toString().endsWith(String.format("#%08X", color))) {
                shadowOf(swatches).performItemClick(i);
            }
        }
        idle();
    }

    @Test
    public void alarmDisplaySettingsOpenFromTheMainScreenAndKeepTheirValues() {
        // The settings screen is reached through the main screen's menu, so the intent DeskClock
        // sends is checked too; the controller is then built from that same intent.
        DeskClock deskClock = Robolectric.buildActivity(DeskClock.class).setup().get();
        shadowOf(deskClock).clickMenuItem(R.id.menu_item_settings);
        Intent settings = shadowOf(deskClock).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, settings).setup();
        SettingsActivity activity = controller.get();
        PreferenceFragmentCompat main = screen(activity);
        main.findPreference("key_alarm_display_customization").performClick();
        idle();
        AlarmPreferencesFragment display = screen(activity);

        // The digital style shows its font size and hides the analog preferences.
        display.clockStylePreference.callChangeListener("digital");
        assertTrue(display.digitalClockFontSizePreference.isVisible());
        assertFalse(display.analogClockSizePreference.isVisible());
        assertFalse(display.clockDialPreference.isVisible());
        display.clockStylePreference.callChangeListener("analog");
        assertTrue(display.clockDialPreference.isVisible());
        assertFalse(display.digitalClockFontSizePreference.isVisible());

        pickColor(display.clockColorPreference, Color.RED);
        // Scrolling and idling make the list bind the size row; the holder field is read only
        // after that binding.
        display.scrollToPreference(display.analogClockSizePreference);
        idle();
        View row = display.analogClockSizePreference.holder.view;
        assertEquals(View.VISIBLE, row.getVisibility());
        // The slider can sit inside nested layouts, so the walk climbs parents up to the list's
        // direct child and then searches that whole row.
        while (row.getParent() != display.getListView()) {
            row = (View) row.getParent();
        }
        ((Slider) row.findViewById(R.id.slider)).setValue(80f);
        idle();
        // Pausing and resuming runs the fragment through its lifecycle, so the asserts below show
        // the values were written to the default SharedPreferences and survive, not only held in
        // the views.
        controller.pause().resume();
        idle();
        SharedPreferences prefs = DeskClockApplication.getDefaultSharedPreferences(activity);
        assertEquals(Color.RED, prefs.getInt("key_alarm_clock_color", 0));
        assertEquals(Color.RED, display.clockColorPreference.getColor());
        assertEquals(80, display.analogClockSizePreference.getValue());

        // The preview plays the swipe hint after its start delay.
        display.alarmPreviewPreference.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmDisplayPreviewActivity.class.getName(), preview.getComponent().getClassName());
        ActivityController<AlarmDisplayPreviewActivity> previewController =
                Robolectric.buildActivity(AlarmDisplayPreviewActivity.class, preview).setup();
        // No animator exists right after setup; the 2.6 s idle below must pass the start delay
        // before one is created.
        assertNull(previewController.get().pillAnimator);
        AnalogClock previewClock = previewController.get().binding.analogClock;
        // A size of 80 makes the clock 80 percent of the screen width in integer pixels, so a 1000
        // px wide screen gives 800.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels * 80 / 100, previewClock.getLayoutParams().width);
        assertEquals(Color.RED, previewClock.getDialTintList().getDefaultColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertNotNull(previewController.get().pillAnimator);
    }

    /**
     * Starts a configuration activity the way a launcher does, with the widget id in the standard
     * AppWidgetManager extra. setup takes it through create, start and resume.
     */
    static <A extends FragmentActivity> ActivityController<A> configure(Class<A> activity, int widgetId) {
        return Robolectric.buildActivity(activity, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup();
    }

    static void assertConfigured(Activity activity, int widgetId) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of -1 makes a missing extra fail, unless the widget id itself were -1.
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void analogWidgetSettingsRedrawTheWidget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int id = shadowOf(manager).createWidget(AnalogAppWidgetProvider.class, R.layout.analog_appwidget);
        ActivityController<AnalogWidgetSettingsActivity> controller = configure(AnalogWidgetSettingsActivity.class, id);
        AnalogWidgetSettingsFragment fragment = screen(controller.get());
        // The default-colour switch is clicked before the pick, the order a user follows on this
        // screen.
        fragment.defaultDialColorSwitch.performClick();
        pickColor(fragment.customDialColorPreference, Color.BLUE);
        // The widget is read right after the pick, with no lifecycle step, so the dial colour is
        // redrawn on the change itself.
        AnalogClock clock = shadowOf(manager).getViewFor(id).findViewById(R.id.analog_appwidget);
        assertEquals(Color.BLUE, clock.getDialTintList().getDefaultColor());
        assertConfigured(controller.get(), id);
    }

    @Test
    public void nextAlarmWidgetSettingsRedrawTheWidget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int id = shadowOf(manager).createWidget(NextAlarmAppWidgetProvider.class, R.layout.next_alarm_appwidget);
        ActivityController<NextAlarmWidgetSettingsActivity> controller = configure(NextAlarmWidgetSettingsActivity.class, id);
        NextAlarmWidgetSettingsFragment fragment = screen(controller.get());
        fragment.defaultTitleColorSwitch.performClick();
        pickColor(fragment.customTitleColorPicker, Color.GREEN);
        // Unlike the analog test, this one pauses and resumes before reading the widget, so the
        // title colour is checked after the activity lifecycle has run.
        controller.pause().resume();
        idle();
        TextView title = shadowOf(manager).getViewFor(id).findViewById(R.id.next_alarm_title);
        assertEquals(Color.GREEN, title.getCurrentTextColor());
        assertConfigured(controller.get(), id);
    }
}
