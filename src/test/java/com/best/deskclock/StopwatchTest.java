/*
 * Robolectric tests of the stopwatch page: start, laps, pause blinking, label, reset, rebuilding
 * from stored state, the pause shortcut, lap formatting and lap storage. Choreographer frames are
 * paused, so each idle moves the fake clock by exactly that many milliseconds, which makes shown
 * times and lap lengths exact. openStopwatchPage sets up a DeskClock, switches the bottom
 * navigation to the stopwatch and returns the fragment. time and row read back the text a user
 * would see. All steps share AppState.instance, so each step leaves the state the next asserts
 * depend on.
 */
package com.best.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.controller.HandleShortcuts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import unnamed.StopwatchModel;
import unnamed.AlarmNotifier;
import unnamed.AppState;
import unnamed.DurationScaleHolder;
import unnamed.ElapsedTimeAdapter;
import unnamed.LapViewHolder;
import unnamed.ObfuscatedHolder;
import unnamed.PickerBinding;
import unnamed.StopwatchFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class StopwatchTest {

    /** Frames run when the clock reaches them instead of moving it on, so waits are exact. */
    @Before
    public void exactClock() {
        ShadowChoreographer.setPaused(true);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static StopwatchFragment openStopwatchPage(ActivityController<DeskClock> controller) {
        DeskClock activity = controller.setup().get();
        activity.binding.bottomNav.setSelectedItemId(R.id.page_stopwatch);
        // The 100 ms let the page swap and its first frame run before the fragment is fetched;
        // this idle also counts toward the stopwatch's running time.
        idle(100);
        return (StopwatchFragment) activity.getSelectedFragment();
    }

    static String time(StopwatchFragment page) {
        DurationScaleHolder time = (DurationScaleHolder) page.binding.timeHolder;
        // The shown time is split over two text views; joined, they give the full string the
        // asserts compare, such as 00:05.00.
        return ((TextView) time.mainText).getText() + "" + ((TextView) time.subText).getText();
    }

    /** The number, lap time, total time and colour shown in the row, bound as the list does. */
    static String row(ElapsedTimeAdapter adapter, RecyclerView list, int position) {
        // A fresh holder is created and bound on each call rather than read from the screen, so
        // rows that are not laid out can be checked too.
        LapViewHolder holder = (LapViewHolder) adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        PickerBinding b = holder.binding;
        TextView number = (TextView) b.numberText;
        int color = number.getCurrentTextColor();
        // The number's colour is reduced to green or red by comparing it with the two holo
        // colours; any other colour counts as plain.
        String tint = color == list.getContext().getColor(android.R.color.holo_green_light) ? "green"
                : color == list.getContext().getColor(android.R.color.holo_red_light) ? "red" : "plain";
        // Each left-to-right mark followed by a space becomes a colon, so a row reads like #
        // 2|0:03.00|0:05.00|red.
        return (number.getText() + "|" + ((TextView) b.lapTimeText).getText() + "|"
                + ((TextView) b.totalTimeText).getText() + "|" + tint).replace("\u200e ", ":");
    }

    @Test
    public void startLapPauseResumeResetAndRestart() throws Exception {
        StopwatchFragment page = openStopwatchPage(Robolectric.buildActivity(DeskClock.class));
        DeskClock activity = (DeskClock) page.requireActivity();
        View lapButton = activity.binding.rightButton;
        assertEquals("00:00.00", time(page));
        assertEquals(View.INVISIBLE, lapButton.getVisibility());

        // Timeline: start, a lap at 2 s, a lap at 5 s (3 s long), then an immediate pause, so the
        // frozen time is 00:05.00.
        activity.binding.fab.performClick();
        idle(2000);
        lapButton.performClick();
        idle(3000);
        lapButton.performClick();
        activity.binding.fab.performClick();
        // Paused, the time blinks and no lap is offered.
        assertEquals(View.INVISIBLE, lapButton.getVisibility());
        assertNull(AppState.instance.addLap());
        // The main text's alpha is sampled every 100 ms for 2 s; seeing both 0 and 1 shows the
        // blink keeps going while paused.
        HashSet<Float> alphas = new HashSet<>();
        for (int i = 0; i < 20; i++) {
            idle(100);
            alphas.add(((DurationScaleHolder) page.binding.timeHolder).mainText.getAlpha());
        }
        assertTrue(alphas.toString(), alphas.contains(0f) && alphas.contains(1f));
        assertEquals("00:05.00", time(page));

        // After 1 s more, a lap at 6 s and 0.5 s later there are four rows, newest first. Lap 2 (3
        // s) is the slowest and red, lap 3 (1 s) the fastest and green, and lap 1 and the running
        // lap 4 stay plain.
        activity.binding.fab.performClick();
        idle(1000);
        lapButton.performClick();
        idle(500);
        RecyclerView list = page.binding.lapsView;
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("# 4|0:00.50|0:06.50|plain", row(page.adapter, list, 0));
        assertEquals("# 3|0:01.00|0:06.00|green", row(page.adapter, list, 1));
        assertEquals("# 2|0:03.00|0:05.00|red", row(page.adapter, list, 2));
        assertEquals("# 1|0:02.00|0:02.00|plain", row(page.adapter, list, 3));
        assertTrue(time(page).startsWith("00:06"));
        // A holder at position 3 shows the tall h1200dp screen lays out all four rows.
        assertTrue(list.findViewHolderForAdapterPosition(3) != null);

        // The menu renames the stopwatch, and its delete resets the only stopwatch.
        activity.binding.leftButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle(100);
        AlertDialog labelDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) labelDialog.findViewById(R.id.stopwatch_label_input)).setText("Run");
        labelDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("Run", page.binding.labelView.getText().toString());
        activity.binding.leftButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("00:00.00", time(page));
        // The reset also removes the stored lap keys, so a later load starts with no laps.
        assertFalse(DeskClockApplication.getDefaultSharedPreferences(activity).contains("sw_lap_num_0"));

        // Restarted while it runs (a new model from the stored state), the time goes on.
        activity.binding.fab.performClick();
        idle(4000);
        // A fresh model plus a rerun of the application's onCreate act like a new process that
        // must rebuild the running stopwatch from stored state.
        AppState.instance.stopwatchStore = new StopwatchModel();
        ((DeskClockApplication) RuntimeEnvironment.getApplication()).onCreate();
        page = openStopwatchPage(Robolectric.buildActivity(DeskClock.class));
        // The 4000 ms above, the 100 ms inside openStopwatchPage and these 900 ms add up to
        // exactly 5 s, so the time reads 00:05.
        idle(900);
        assertTrue(time(page).startsWith("00:05"));
        assertEquals("Run", page.binding.labelView.getText().toString());

        // The launcher shortcut pauses it and shows the page.
        HandleShortcuts shortcut = Robolectric.buildActivity(HandleShortcuts.class,
                new Intent("com.best.deskclock.action.PAUSE_STOPWATCH")).setup().get();
        // The shortcut activity pauses the stopwatch and starts DeskClock to show it.
        assertTrue(AppState.instance.getStopwatch().isPaused());
        assertEquals(DeskClock.class.getName(), shadowOf(shortcut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lapRules() {
        StopwatchFragment page = openStopwatchPage(Robolectric.buildActivity(DeskClock.class));
        ElapsedTimeAdapter adapter = page.adapter;
        RecyclerView list = page.binding.lapsView;
        AppState state = AppState.instance;
        // No lap before the start; a single lap is not coloured.
        assertNull(state.addLap());
        assertEquals(0, adapter.getItemCount());
        // activate starts the stopwatch directly, without the FAB.
        state.activate(state.getStopwatch());
        idle(1000);
        state.addLap();
        page.layout.clear();
        // One finished lap gives two rows: the running lap at position 0 and lap 1 below it.
        assertEquals(2, adapter.getItemCount());
        assertEquals("# 1|0:01.00|0:01.00|plain", row(adapter, list, 1));
        // Laps that round to the same hundredth are all plain.
        idle(1004);
        state.addLap();
        page.layout.clear();
        assertEquals("# 2|0:01.00|0:02.00|plain", row(adapter, list, 1));
        assertEquals("# 1|0:01.00|0:01.00|plain", row(adapter, list, 2));
        // From ten rows on, the numbers take two digits.
        for (int i = 0; i < 7; i++) {
            idle(1000);
            state.addLap();
        }
        page.layout.clear();
        assertEquals("# 01|0:01.00|0:01.00|plain", row(adapter, list, 9));
        assertEquals(10L, adapter.getItemId(0));

        // The widest value sets the fields: minutes, then hours.
        assertEquals("1:01.23", adapter.formatDuration(61_230, 61_230, ":"));
        assertEquals("01:01.23", adapter.formatDuration(600_000, 61_230, ":"));
        assertEquals("0:01:01.23", adapter.formatDuration(3_600_000, 61_230, ":"));
        assertEquals("10:00:00.00", adapter.formatDuration(36_000_000, 36_000_000, ":"));
        assertEquals("000:00:00.00", adapter.formatDuration(360_000_000, -5, ":"));

        // The laps are stored: a new model reads them back, and a device restart since the start
        // is bridged by the wall clock.
        SharedPreferences prefs = DeskClockApplication.getDefaultSharedPreferences(page.requireContext());
        // Elapsed start time is pushed 60 s ahead and the wall clock set 3 s back. The loaded
        // elapsed time must then be the stored accumulated time plus those 3 s, within 500 ms.
        prefs.edit().putLong("sw_start_time_0", SystemClock.elapsedRealtime() + 60_000)
                .putLong("sw_wall_clock_time_0", System.currentTimeMillis() - 3_000).commit();
        long accumulated = prefs.getLong("sw_accum_time_0", -1);
        StopwatchModel store = new StopwatchModel();
        store.load(page.requireContext());
        assertEquals(9, store.getLaps(0).size());
        // Stored laps are newest first: index 8 is lap 1, and index 7 is lap 2 with a total of
        // 1000 + 1004 = 2004 ms.
        assertEquals(2_004, store.getLaps(0).get(7).totalTime);
        assertEquals(accumulated + 3_000, store.getStopwatch(0).getElapsedTime(), 500);

        // Hiding the stopwatch tab resets the stopwatch.
        prefs.edit().putStringSet("key_visible_tabs", new HashSet<>(Arrays.asList("alarm", "clock"))).commit();
        ((AlarmNotifier) ObfuscatedHolder.TWO.primary).updateTabs();
        assertTrue(state.getStopwatch().isReset());
        assertTrue(state.getLaps().isEmpty());
    }
}
