/*
 * Tests the app's entry points from outside: AlarmClock intents handled by HandleApiCalls, dynamic
 * shortcuts, quick-settings tiles and widget updates after a settings change. Each intent goes
 * through call, which runs HandleApiCalls through its setup and then AlarmsTest.drain. Results are
 * read back from the ContentResolver, from AppState.instance's timers and stopwatch, and from the
 * shadow application's queue of started activities through nextStarted. ShadowPanelTile records
 * the PendingIntent a tile click hands over, so click can open DeskClock with it and report the
 * tab shown; SettingsTest's screen and idle helpers are shared.
 */
package com.best.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.provider.AlarmClock;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.widget.ListView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.best.deskclock.alarms.AlarmStateManager;
import com.best.deskclock.alarms.alarmselection.AlarmSelectionActivity;
import com.best.deskclock.controller.HandleApiCalls;
import com.best.deskclock.settings.SettingsActivity;
import com.best.deskclock.tiles.AlarmTileService;
import com.best.deskclock.tiles.StopwatchTileService;
import com.best.deskclock.tiles.TimerTileService;
import com.best.deskclock.widgets.NextAlarmAppWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTileService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import unnamed.Alarm;
import unnamed.AlarmInstance;
import unnamed.AppState;
import unnamed.Timer;
import unnamed.TabType;
import unnamed.Utils;

@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final ContentResolver resolver = app.getContentResolver();

    /** Sends the intent to HandleApiCalls, as a voice assistant or another app does. */
    static void call(Intent intent) throws Exception {
        // setup takes the activity through create, start and resume, where the intent is handled;
        // drain then waits for the alarms and timers it saves.
        Robolectric.buildActivity(HandleApiCalls.class, intent).setup();
        AlarmsTest.drain();
    }

    Intent nextStarted() {
        // Each call removes one intent from the queue and returns null once it is empty, so a test
        // sees each started activity once.
        return shadowOf(app).getNextStartedActivity();
    }

    /** An instance of a new alarm, ringing now. */
    AlarmInstance ringing(String label) {
        // The alarm is stored first so the instance points at a real alarm id; addInstance returns
        // the stored instance whose id the tests look up.
        Alarm alarm = Alarm.addAlarm(resolver, new Alarm(7, 0));
        AlarmInstance instance = new AlarmInstance(Calendar.getInstance(), alarm.id);
        instance.label = label;
        // FIRED_STATE marks the instance as ringing, the state the snooze and dismiss intents act
        // on.
        instance.alarmState = AlarmInstance.FIRED_STATE;
        return instance.addInstance(resolver);
    }

    @Test
    public void setAlarmCreatesTheAlarmOrAsksForTheTime() throws Exception {
        call(new Intent(AlarmClock.ACTION_SET_ALARM).putExtra(AlarmClock.EXTRA_HOUR, 7)
                .putExtra(AlarmClock.EXTRA_MINUTES, 30).putExtra(AlarmClock.EXTRA_MESSAGE, "Gym")
                .putExtra(AlarmClock.EXTRA_DAYS, new ArrayList<>(Arrays.asList(Calendar.MONDAY))));
        Alarm alarm = Alarm.getAlarms(resolver, null).get(0);
        // Monday alone comes out as daysOfWeek 1, so in this encoding Monday is the lowest bit.
        assertEquals("7:30 Gym true 1", alarm.hour + ":" + alarm.minutes + " " + alarm.label + " " + alarm.enabled
                + " " + alarm.daysOfWeek);
        assertEquals(1, AlarmInstance.getInstancesByAlarmId(resolver, alarm.id).size());
        // After the alarm is saved and scheduled, HandleApiCalls starts the alarms screen with
        // ACTION_SHOW_ALARMS.
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, nextStarted().getAction());

        // With no hour the alarm page opens and its FAB asks for the new alarm's label, then time.
        call(new Intent(AlarmClock.ACTION_SET_ALARM));
        // The intent it started opens DeskClock on the alarms tab with the label dialog already
        // showing, and no alarm is added until those dialogs are confirmed.
        DeskClock deskClock = Robolectric.buildActivity(DeskClock.class, nextStarted()).setup().get();
        AlarmsTest.drain();
        assertEquals(TabType.ALARMS, deskClock.getSelectedFragment().tab);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.alarm_label_input));
        assertEquals(1, Alarm.getAlarms(resolver, null).size());
    }

    @Test
    public void setTimerStartsATimer() throws Exception {
        // EXTRA_LENGTH is in seconds: 90 becomes a totalLength of 90000 ms, and the timer is
        // already running.
        call(new Intent(AlarmClock.ACTION_SET_TIMER).putExtra(AlarmClock.EXTRA_LENGTH, 90)
                .putExtra(AlarmClock.EXTRA_MESSAGE, "Tea"));
        Timer timer = AppState.instance.getTimers().get(0);
        assertEquals("true 90000 Tea", timer.isRunning() + " " + timer.totalLength + " " + timer.label);
        assertEquals(AlarmClock.ACTION_SHOW_TIMERS, nextStarted().getAction());
    }

    @Test
    public void voiceActionsRefuseArgumentsOutOfRange() throws Exception {
        // Each call is out of range: hour 24 is past 23, minute 60 past 59, a length of 0 seconds,
        // and a day plus one second, 86401; none may store an alarm or timer or start an activity.
        call(new Intent(AlarmClock.ACTION_SET_ALARM).putExtra(AlarmClock.EXTRA_HOUR, 24));
        call(new Intent(AlarmClock.ACTION_SET_ALARM).putExtra(AlarmClock.EXTRA_HOUR, 23)
                .putExtra(AlarmClock.EXTRA_MINUTES, 60));
        call(new Intent(AlarmClock.ACTION_SET_TIMER).putExtra(AlarmClock.EXTRA_LENGTH, 0));
        call(new Intent(AlarmClock.ACTION_SET_TIMER).putExtra(AlarmClock.EXTRA_LENGTH, 24 * 3600 + 1));
        assertTrue(Alarm.getAlarms(resolver, null).isEmpty());
        assertTrue(AppState.instance.getTimers().isEmpty());
        assertNull(nextStarted());
    }

    @Test
    public void snoozeSnoozesTheRingingAlarmsAndLogsItToTheFile() throws Exception {
        AlarmInstance instance = ringing("");
        call(new Intent(AlarmClock.ACTION_SNOOZE_ALARM));
        assertEquals(AlarmInstance.SNOOZE_STATE, AlarmInstance.getInstance(resolver, instance.id).alarmState);
        // The log file sits in the files directory of the storage context; passing lines as the
        // assertion message prints the whole log when the line is absent.
        File log = new File(Utils.getStorageContext(app).getFilesDir(), "log_utils_logs.txt");
        String lines = new String(Files.readAllBytes(log.toPath()));
        assertTrue(lines, lines.contains("HandleApiCalls: Alarm snoozed: "));
    }

    @Test
    public void dismissDismissesTheRingingAlarmOrLetsTheUserChoose() throws Exception {
        AlarmInstance only = ringing("");
        // A single ringing alarm is dismissed at once: its instance is deleted and nothing is
        // started.
        call(new Intent(AlarmClock.ACTION_DISMISS_ALARM));
        assertNull(AlarmInstance.getInstance(resolver, only.id));
        assertNull(nextStarted());

        AlarmInstance work = ringing("Work");
        AlarmInstance gym = ringing("Gym");
        // With two ringing alarms the handler does not pick one, so it starts
        // AlarmSelectionActivity with the intent held in choose.
        call(new Intent(AlarmClock.ACTION_DISMISS_ALARM));
        Intent choose = nextStarted();
        AlarmSelectionActivity selection = Robolectric.buildActivity(AlarmSelectionActivity.class, choose).setup().get();
        AlarmsTest.drain();
        ListView list = selection.findViewById(R.id.alarm_selection_list);
        assertEquals(2, list.getAdapter().getCount());
        // The row order is not fixed, so the Gym row is found by its item's text; clicking it
        // dismisses only that instance and closes the selection.
        int gymRow = list.getAdapter().getItem(0).toString().endsWith("Gym") ? 0 : 1;
        shadowOf(list).performItemClick(gymRow);
        AlarmsTest.drain();
        assertNull(AlarmInstance.getInstance(resolver, gym.id));
        assertEquals(AlarmInstance.FIRED_STATE, AlarmInstance.getInstance(resolver, work.id).alarmState);
        assertTrue(selection.isFinishing());

        // Its cancel button closes it.
        Activity again = Robolectric.buildActivity(AlarmSelectionActivity.class, choose).setup().get();
        again.findViewById(R.id.cancel_button).performClick();
        assertTrue(again.isFinishing());
    }

    Set<String> shortcutIds() {
        Set<String> ids = new HashSet<>();
        for (ShortcutInfo shortcut : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            ids.add(shortcut.getId());
        }
        return ids;
    }

    @Test
    public void dynamicShortcutsFollowTheVisibleTabs() {
        // The four shortcuts exist before any screen opens; once only the alarm and clock tabs are
        // visible, the timer and stopwatch shortcuts go and the screensaver one stays.
        assertEquals(Set.of("alarm_create", "timer_create", "stopwatch", "screensaver_show"), shortcutIds());
        // commit writes synchronously, so the DeskClock built next already reads the new tab set.
        DeskClockApplication.getDefaultSharedPreferences(app).edit()
                .putStringSet("key_visible_tabs", new HashSet<>(Arrays.asList("alarm", "clock"))).commit();
        ActivityController<DeskClock> deskClock = Robolectric.buildActivity(DeskClock.class).setup();
        assertEquals(Set.of("alarm_create", "screensaver_show"), shortcutIds());
        // Destroyed, so the shared tab model tells this two-page screen of no later change.
        deskClock.pause().stop().destroy();
    }

    /** Records what a tile's click hands the panel, which Robolectric lacks on SDK 35. */
    @Implements(TileService.class)
    public static class ShadowPanelTile extends ShadowTileService {
        /**
         * The last PendingIntent a click handed over; null until onClick calls
         * startActivityAndCollapse.
         */
        PendingIntent started;

        @Implementation
        protected void startActivityAndCollapse(PendingIntent pendingIntent) {
            started = pendingIntent;
        }
    }

    /** The tile's state once the panel shows it. */
    static int state(TileService tile) {
        // onStartListening has the tile refresh its state from the model, as when the panel shows
        // it.
        tile.onStartListening();
        return tile.getQsTile().getState();
    }

    /** Clicks the tile and opens the screen of the intent the click hands the panel: its tab. */
    static TabType click(TileService tile) {
        tile.onClick();
        // Shadow.extract returns the ShadowPanelTile attached to this tile, and getSavedIntent
        // gives the Intent the PendingIntent was made from.
        PendingIntent started = ((ShadowPanelTile) Shadow.extract(tile)).started;
        return Robolectric.buildActivity(DeskClock.class, shadowOf(started).getSavedIntent()).setup().get()
                .getSelectedFragment().tab;
    }

    @Test
    @Config(shadows = ShadowPanelTile.class)
    public void tilesFollowTheModelAndOpenTheirTab() {
        AlarmTileService alarmTile = Robolectric.buildService(AlarmTileService.class).create().get();
        // Each tile is inactive with nothing running and active once its model has something: a
        // scheduled enabled alarm, an active stopwatch or a started timer.
        assertEquals(Tile.STATE_INACTIVE, state(alarmTile));
        Alarm alarm = new Alarm(6, 0);
        alarm.enabled = true;
        AlarmStateManager.scheduleAlarm(app, Alarm.addAlarm(resolver, alarm), true);
        assertEquals(Tile.STATE_ACTIVE, state(alarmTile));
        assertEquals(TabType.ALARMS, click(alarmTile));

        StopwatchTileService stopwatchTile = Robolectric.buildService(StopwatchTileService.class).create().get();
        assertEquals(Tile.STATE_INACTIVE, state(stopwatchTile));
        AppState.instance.activate(AppState.instance.getStopwatch());
        assertEquals(Tile.STATE_ACTIVE, state(stopwatchTile));
        assertEquals(TabType.STOPWATCH, click(stopwatchTile));

        TimerTileService timerTile = Robolectric.buildService(TimerTileService.class).create().get();
        assertEquals(Tile.STATE_INACTIVE, state(timerTile));
        // addTimer makes a 60-second timer, and what start returns is handed to updateTimer, which
        // puts it in the model the tile reads.
        AppState.instance.updateTimer(AppState.instance.addTimer(60_000L).start());
        assertEquals(Tile.STATE_ACTIVE, state(timerTile));
        assertEquals(TabType.TIMERS, click(timerTile));
    }

    @Test
    public void aChangeInTheMainSettingsRedrawsTheWidgets() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The manager is given both a widget id for the provider and an installed provider entry
        // for the same component.
        int id = shadowOf(manager).createWidget(NextAlarmAppWidgetProvider.class, R.layout.next_alarm_appwidget);
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName(app, NextAlarmAppWidgetProvider.class);
        shadowOf(manager).addInstalledProvider(provider);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Broadcasts sent while settings opened are cleared, so get(0) is the one caused by
        // changing the clock style.
        shadowOf(app).clearBroadcastIntents();
        SettingsTest.<PreferenceFragmentCompat>screen(settings).<ListPreference>findPreference("key_clock_style").setValue("analog");
        SettingsTest.idle();
        Intent update = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(id, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)[0]);
    }
}
