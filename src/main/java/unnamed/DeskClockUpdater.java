/*
 * A Runnable that performs one of five main-screen updates on a DeskClock, chosen by action.
 * Action 3 loads the tab font and other configured fonts, then posts action 0 to the main handler.
 * Action 0 rebuilds the toolbar and bottom navigation from preferences: item listener, indicator,
 * label mode, icon and text colors, and background. Action 1 sets the page transition from the tab
 * animation preference, action 2 refreshes the tabs, and any other action resets the toolbar font.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.best.deskclock.DeskClock;
import com.best.deskclock.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;


public final class DeskClockUpdater implements Runnable {

    public final int action;
    public final DeskClock deskClock;

    public DeskClockUpdater(DeskClock deskClock, int action) {
        this.action = action;
        this.deskClock = deskClock;
    }

    @Override
    public final void run() {
        DeskClock deskClock = this.deskClock;
        switch (action) {
            case 0: {
                // Action 0 is posted from action 3 and may run after the activity has closed;
                // views are left alone then.
                if (deskClock.isFinishing() || deskClock.isDestroyed()) {
                    return;
                }
                deskClock.setupToolbar((MaterialToolbar) deskClock.binding.toolbar);
                if (deskClock.hasCustomFont) {
                    FontUtils.applyToolbarFont((MaterialToolbar) deskClock.binding.toolbar, deskClock.tabTypeface);
                }
                Integer selectedAttr = SdkVersion.resolveColorAttr(deskClock, R.attr.colorTabSelectedIcon);
                // Each theme color falls back to a fixed constant when its attribute does not
                // resolve.
                int selectedColor = selectedAttr != null ? selectedAttr.intValue() : -16777216;
                Integer surfaceAttr = SdkVersion.resolveColorAttr(deskClock, R.attr.colorSurface);
                int surfaceColor = surfaceAttr != null ? surfaceAttr.intValue() : -16777216;
                Integer unselectedAttr = SdkVersion.resolveColorAttr(deskClock, R.attr.colorTabUnselectedIcon);
                int unselectedColor = unselectedAttr != null ? unselectedAttr.intValue() : -16777216;
                String titleVisibility = deskClock.prefs.getString("key_tab_title_visibility", "0");
                // Tab titles get the custom font only when the visibility value is not "1" and a
                // font path is set; the item listener receives the same flag.
                boolean hasFontTitles = !titleVisibility.equals("1") && deskClock.fontPath != null;
                if (hasFontTitles) {
                    deskClock.updateTabs();
                }

                ((BottomNavigationView) deskClock.binding.bottomNav).setOnItemSelectedListener(new NavigationItemListener(deskClock, hasFontTitles));
                ((BottomNavigationView) deskClock.binding.bottomNav).setItemActiveIndicatorEnabled(deskClock.prefs.getBoolean("key_tab_indicator", true));

                // Value "0" sets label mode 1, "1" sets mode 2, and any other value sets mode 0.
                if (titleVisibility.equals("0")) {
                    ((BottomNavigationView) deskClock.binding.bottomNav).setLabelVisibilityMode(1);
                } else if (titleVisibility.equals("1")) {
                    ((BottomNavigationView) deskClock.binding.bottomNav).setLabelVisibilityMode(2);
                } else {
                    ((BottomNavigationView) deskClock.binding.bottomNav).setLabelVisibilityMode(0);
                }

                ((BottomNavigationView) deskClock.binding.bottomNav).setItemIconTintList(new ColorStateList(new int[][]{
                        {android.R.attr.state_selected},
                        {android.R.attr.state_pressed},
                        new int[0]
                }, new int[]{selectedColor, selectedColor, unselectedColor}));


                // Large screens with dark mode "1" get a black bar and white unselected text;
                // otherwise key_card_background picks the surface color or transparent, and
                // unselected text uses the unselected color. ColorStateList matches states in
                // order, so selected and pressed share selectedColor and the empty state set
                // catches every other state.
                if (FontUtils.isLargeScreen(deskClock.getResources()) &&
                        AppSettings.getDarkMode(deskClock.prefs).equals("1")) {

                    ((BottomNavigationView) deskClock.binding.bottomNav).setBackgroundColor(Color.BLACK);
                    ((BottomNavigationView) deskClock.binding.bottomNav).setItemTextColor(new ColorStateList(new int[][]{
                            {android.R.attr.state_selected},
                            {android.R.attr.state_pressed},
                            new int[0]
                    }, new int[]{selectedColor, selectedColor, Color.WHITE}));
                } else {
                    if (deskClock.prefs.getBoolean("key_card_background", true)) {
                        ((BottomNavigationView) deskClock.binding.bottomNav).setBackgroundColor(surfaceColor);
                    } else {
                        ((BottomNavigationView) deskClock.binding.bottomNav).setBackgroundColor(Color.TRANSPARENT);
                    }
                    ((BottomNavigationView) deskClock.binding.bottomNav).setItemTextColor(new ColorStateList(new int[][]{
                            {android.R.attr.state_selected},
                            {android.R.attr.state_pressed},
                            new int[0]
                    }, new int[]{selectedColor, selectedColor, unselectedColor}));
                }
                // applyTabStyle runs last, after every bar setting above is in place.
                deskClock.applyTabStyle();
                return;
            }
            case 1: {
                if (deskClock.isFinishing() || deskClock.isDestroyed()) {
                    return;
                }
                // Unknown names, including the default value, return without setting a
                // transformer, so the current one stays.
                String animation = deskClock.prefs.getString("key_tab_animation", "tab_animation_default");
                animation.getClass();
                switch (animation) {
                    case "tab_animation_gate":
                        ((ViewPager) deskClock.binding.viewPager).setPageTransformer(false, new SpanFactory(20, false));
                        return;
                    case "tab_animation_zoom_out":
                        ((ViewPager) deskClock.binding.viewPager).setPageTransformer(false, new ZoomPageTransformer(28));
                        return;
                    case "tab_animation_depth":
                        ((ViewPager) deskClock.binding.viewPager).setPageTransformer(false, new SpanFactory(4, false));
                        return;
                    case "tab_animation_flip":
                        ((ViewPager) deskClock.binding.viewPager).setPageTransformer(false, new SpanFactory(15, false));
                        return;
                    case "tab_animation_cube":
                        ((ViewPager) deskClock.binding.viewPager).setPageTransformer(false, new VariantHelper(25));
                        return;
                    default:
                        return;
                }
            }
            case 2: {
                deskClock.updateTabs();
                return;
            }
            case 3:
                // Only tabTypeface keeps its result; the other load calls discard theirs. The view
                // update is then posted to the main handler as action 0.
                deskClock.tabTypeface = FontUtils.loadFont(deskClock.fontPath);
                FontUtils.getSecondaryTypeface(deskClock.fontPath);
                FontUtils.loadFont(deskClock.prefs.getString("key_digital_clock_font", null));
                FontUtils.loadFont(AppSettings.getTimerDurationFont(deskClock.prefs));
                FontUtils.getSecondaryTypeface(AppSettings.getAlarmFont(deskClock.prefs));
                FontUtils.loadFont(deskClock.prefs.getString("key_sw_font", null));
                AppExecutors.mainHandler.post(new DeskClockUpdater(deskClock, 0));
                return;
            default:
                // Any action other than 0 to 3 resets the toolbar font.
                FontUtils.resetToolbarFont((MaterialToolbar) deskClock.binding.toolbar);
                return;
        }
    }
}
