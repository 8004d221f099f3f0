/*
 * Robolectric tests of the main screen's bottom bar and view pager, which follow each other.
 * Selecting a bar item moves the pager, and swiping the pager selects the bar item. Either way,
 * the chosen tab's TabType ordinal is written to selected_tab and the toolbar title changes. The
 * visible-tabs and tab-animation settings are picked up on resume. The second test feeds a
 * hand-built drag to the pager and checks that the floating button shrinks during the drag and
 * returns afterwards.
 */
package com.best.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import unnamed.TabType;
import unnamed.ZoomPageTransformer;

@RunWith(RobolectricTestRunner.class)
public class DeskClockTest {

    @Test
    public void mainScreenShowsTheVisibleTabsAndKeepsTheChosenOne() throws Exception {
        ActivityController<DeskClock> controller = Robolectric.buildActivity(DeskClock.class).setup();
        DeskClock activity = controller.get();
        SharedPreferences prefs = DeskClockApplication.getDefaultSharedPreferences(activity);
        Menu menu = activity.binding.bottomNav.getMenu();
        // Alarm is at 0 and Stopwatch at 3. The pager indices used below follow this bar order.
        assertEquals(4, menu.size());
        assertEquals("Alarm", menu.getItem(0).getTitle().toString());
        assertEquals("Stopwatch", menu.getItem(3).getTitle().toString());
        // The clock tab is selected at first.
        assertEquals(1, activity.binding.viewPager.getCurrentItem());

        // Choosing a tab in the bar shows its page and saves it.
        activity.binding.bottomNav.setSelectedItemId(R.id.page_timer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        // The saved value is the TabType ordinal, not the pager index. The -1 default makes a
        // missing key fail the check.
        assertEquals(TabType.TIMERS.ordinal(), prefs.getInt("selected_tab", -1));
        assertEquals("Timer", activity.binding.toolbar.getTitle().toString());

        // Swiping to another page selects its tab.
        activity.binding.viewPager.setCurrentItem(3);
        // Idling lets the page-change callback run before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TabType.STOPWATCH.ordinal(), prefs.getInt("selected_tab", -1));

        // A hidden tab leaves the bar; the page animation follows the setting.
        prefs.edit()
                .putStringSet("key_visible_tabs", new HashSet<>(Arrays.asList("alarm", "clock", "timer")))
                .putString("key_tab_animation", "tab_animation_zoom_out")
                .apply();
        // The edited settings take effect across this pause and resume. The same menu object then
        // holds three items, and Timer becomes the last one once Stopwatch is hidden.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, menu.size());
        assertEquals("Timer", menu.getItem(2).getTitle().toString());
        // ViewPager offers no getter for its transformer, so the private mPageTransformer field is
        // read by reflection.
        Field transformer = ViewPager.class.getDeclaredField("mPageTransformer");
        transformer.setAccessible(true);
        assertTrue(transformer.get(activity.binding.viewPager) instanceof ZoomPageTransformer);
    }

    @Test
    public void aFingerSwipeMovesTheBarTheTitleAndTheButtonsToTheNewPage() {
        DeskClock activity = Robolectric.buildActivity(DeskClock.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A finger drags the clock page to the right, onto the alarm page; the buttons hide meanwhile.
        View pager = activity.binding.viewPager;
        // Every event shares down as its down time, which makes them one gesture. Each move is
        // stamped after 20 ms of idling, so the pager sees a drag with a speed.
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 200, 0));
        // x runs 35, 60, … 260: ten moves of 25 px, ending 250 px right of the touch-down at x 10.
        for (int x = 35; x <= 260; x += 25) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        // Mid-drag, the button's horizontal scale is exactly 0.
        assertEquals(0f, activity.binding.fab.getScaleX(), 0f);
        pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 260, 200, 0));
        // A second of idling lets the pager settle on its new page and the button finish returning
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Dragging to the right brings in the page on the left, index 0, and the bar, title and
        // button follow it.
        assertEquals(0, activity.binding.viewPager.getCurrentItem());
        assertEquals(R.id.page_alarm, activity.binding.bottomNav.getSelectedItemId());
        assertEquals("Alarm", activity.binding.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, activity.binding.fab.getVisibility());
        assertEquals(1f, activity.binding.fab.getScaleX(), 0f);
    }
}
