package com.best.deskclock;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.best.deskclock.settings.SettingsActivity;
import com.best.deskclock.tiles.StopwatchTileService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;
import java.util.List;

import unnamed.DeskClockFragment;
import unnamed.AlarmNotifier;
import unnamed.AppState;
import unnamed.BaseActivity;
import unnamed.ClockFragment;
import unnamed.DeskClockAnimatorListener;
import unnamed.DeskClockStateListener;
import unnamed.DeskClockUpdater;
import unnamed.FontRetrievalCallback;
import unnamed.TimerFragment;
import unnamed.ObfuscatedHolder;
import unnamed.AlarmFragment;
import unnamed.StopwatchFragment;
import unnamed.TabListener;
import unnamed.TabType;
import unnamed.TooltipLongClickListener;

/**
 * The main screen: a toolbar, a pager with one page per visible tab, the bottom navigation that
 * chooses the page, and the FAB with its two side buttons, which the selected page sets up.
 */
public class DeskClock extends BaseActivity {

    /** The bottom navigation item id of each tab, indexed by ordinal. */
    public static final List<Integer> ITEM_LIST = Arrays.asList(
            R.id.page_alarm, R.id.page_clock, R.id.page_timer, R.id.page_stopwatch);

    /**
     * Indexed by tab ordinal like ITEM_LIST and TAB_ICONS, so the three must list the tabs in the
     * same order; both the toolbar title and the bottom navigation labels come from here.
     */
    private static final int[] TAB_TITLES = {
            R.string.menu_alarm, R.string.menu_clock, R.string.menu_timer, R.string.menu_stopwatch};

    private static final int[] TAB_ICONS = {
            R.drawable.ic_tab_alarm, R.drawable.ic_tab_clock, R.drawable.ic_tab_timer,
            R.drawable.ic_tab_stopwatch};

    public Binding binding;
    public SharedPreferences prefs;
    public String fontPath;
    /**
     * Null until assigned; applyTabStyle skips the styling while it is null.
     */
    public Typeface tabTypeface;
    /**
     * Follows whether fontPath is non-null, and is read again in onResume so a font removed in the
     * settings is noticed.
     */
    public boolean hasCustomFont;
    public TabFragmentAdapter fragmentAdapter;

    /** Shows the FAB and buttons once the pager settles. */
    public AnimatorSet fabToBackgroundAnimation;
    /** Hides the FAB and buttons while the pager is dragged. */
    public AnimatorSet backgroundToFabAnimation;
    /** Chains the hide animation into the show animation when it ends. */
    public DeskClockAnimatorListener animatorListener;
    /** 1 while the FAB is shown, 2 while the pager is dragged, 3 while it is hidden. */
    public int backgroundMode;
    /** Keeps the bar, the title and the buttons on the selected tab however it was chosen. */
    private final TabListener tabListener = tab -> updateFab(9);

    /** The views of the main screen layout. */
    public static final class Binding {
        public final MaterialToolbar toolbar;
        public final BottomNavigationView bottomNav;
        public final ViewPager viewPager;
        public final FloatingActionButton fab;
        public final FloatingActionButton leftButton;
        public final FloatingActionButton rightButton;

        Binding(AppCompatActivity activity) {
            toolbar = activity.findViewById(R.id.toolbar);
            bottomNav = activity.findViewById(R.id.bottom_view);
            viewPager = activity.findViewById(R.id.desk_clock_pager);
            fab = activity.findViewById(R.id.fab);
            leftButton = activity.findViewById(R.id.left_button);
            rightButton = activity.findViewById(R.id.right_button);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desk_clock);
        binding = new Binding(this);
        prefs = DeskClockApplication.getDefaultSharedPreferences(this);
        fontPath = prefs.getString("key_general_font", null);
        hasCustomFont = fontPath != null;
        setSupportActionBar(binding.toolbar);
        // Hands FontRetrievalCallback the pager as its snackbarAnchor.
        FontRetrievalCallback.snackbarAnchor = binding.viewPager;

        // Each animator scales X and Y together for 150 ms; this set grows the FAB and both side
        // buttons from 0 to 1 at the same time.
        fabToBackgroundAnimation = new AnimatorSet();
        fabToBackgroundAnimation.playTogether(scale(binding.fab, 0f, 1f, null),
                scale(binding.leftButton, 0f, 1f, null), scale(binding.rightButton, 0f, 1f, null));
        backgroundToFabAnimation = new AnimatorSet();
        // This set shrinks them from 1 to 0; the FAB's and the left button's animators carry
        // DeskClockAnimatorListener kinds 0 and 1, and the right button's has none.
        backgroundToFabAnimation.playTogether(
                scale(binding.fab, 1f, 0f, new DeskClockAnimatorListener(this, 0)),
                scale(binding.leftButton, 1f, 0f, new DeskClockAnimatorListener(this, 1)),
                scale(binding.rightButton, 1f, 0f, null));
        animatorListener = new DeskClockAnimatorListener(this, 2);
        // Mode 1 at start because the FAB is visible at launch.
        backgroundMode = 1;

        // The adapter must exist before setAdapter and before updateTabs, which calls
        // notifyDataSetChanged on it.
        fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(fragmentAdapter);
        // The tab-model listener added next refreshes the FAB and title whenever the selected tab
        // changes; onDestroy removes it so the model stops holding this activity.
        binding.viewPager.addOnPageChangeListener(new DeskClockStateListener(this));
        ((List<TabListener>) tabModel().listeners).add(tabListener);
        // The FAB has no action of its own: each click goes to the page currently shown, and does
        // nothing when the pager position has no page.
        binding.fab.setOnClickListener(view -> {
            DeskClockFragment fragment = getSelectedFragment();
            if (fragment != null) {
                fragment.onFabClick(view);
            }
        });

        // The tab is chosen from the intent before updateTabs, so the first fill already lands on
        // the requested page.
        selectTab(getIntent());
        updateTabs();
        // Only on a fresh start, so a recreated activity does not click the FAB again; the click
        // is posted so it runs after onCreate returns.
        if (savedInstanceState == null && AlarmClock.ACTION_SET_ALARM.equals(getIntent().getAction())) {
            // A new alarm with no time given: the alarm page's FAB asks for one.
            binding.fab.post(binding.fab::performClick);
        }
    }

    /** Selects the tab that a tile, a shortcut or another app asks for by the intent's action. */
    private void selectTab(Intent intent) {
        // Any other action, including none, leaves the model's selected tab as it was.
        final String action = intent.getAction();
        if (AlarmClock.ACTION_SHOW_ALARMS.equals(action) || AlarmClock.ACTION_SET_ALARM.equals(action)) {
            tabModel().setSelectedTab(TabType.ALARMS);
        } else if (AlarmClock.ACTION_SHOW_TIMERS.equals(action)) {
            tabModel().setSelectedTab(TabType.TIMERS);
        } else if (StopwatchTileService.ACTION_SHOW_STOPWATCH.equals(action)) {
            tabModel().setSelectedTab(TabType.STOPWATCH);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the UI as visible in AppState; onPause clears it.
        AppState.instance.setForeground(true);
        // Settings may have changed the visible tabs or the page animation meanwhile; the
        // launcher shortcuts follow the visible tabs.
        if (tabModel().updateTabs()) {
            ObfuscatedHolder.ONE.updateShortcuts();
        }
        new DeskClockUpdater(this, 2).run();
        new DeskClockUpdater(this, 1).run();
        // The fonts may have changed meanwhile: load them and style the bars, or drop the
        // toolbar font when none is set any more.
        fontPath = prefs.getString("key_general_font", null);
        hasCustomFont = fontPath != null;
        new DeskClockUpdater(this, 3).run();
        if (!hasCustomFont) {
            new DeskClockUpdater(this, 4).run();
        }
        // Called last so the FAB, its buttons and the title match the tabs as just updated.
        updateFab(9);
    }

    @Override
    protected void onPause() {
        AppState.instance.setForeground(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ((List<TabListener>) tabModel().listeners).remove(tabListener);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.desk_clock_menu, menu);
        return true;
    }

    /** The toolbar's settings item opens the settings. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One animator scales both axes together over 150 ms; a null listener is simply not added.
     */
    private static ObjectAnimator scale(View view, float from, float to, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to));
        animator.setDuration(150);
        if (listener != null) {
            animator.addListener(listener);
        }
        return animator;
    }

    /**
     * The model sits in a generic primary slot, so each use casts it;
     * DeskClockApplication.onCreate sets it, and that runs before any activity is created.
     */
    private static AlarmNotifier tabModel() {
        return (AlarmNotifier) ObfuscatedHolder.TWO.primary;
    }

    /** Shows the selected tab's title in the toolbar. */
    public void setupToolbar(MaterialToolbar toolbar) {
        // The selected tab's ordinal indexes TAB_TITLES, so the title follows the model rather
        // than the pager position.
        toolbar.setTitle(TAB_TITLES[ObfuscatedHolder.TWO.getSelectedTab().ordinal()]);
    }

    /**
     * Fills the bottom navigation and the pager with the visible tabs and shows the selected one.
     */
    public void updateTabs() {
        // The menu is cleared and rebuilt so hidden tabs drop out and the order follows the model:
        // each item's order is its position i, and its id, title and icon come from the tab's
        // ordinal. Example: with the clock tab hidden, the alarm, timer and stopwatch items get
        // orders 0, 1 and 2.
        Menu menu = binding.bottomNav.getMenu();
        menu.clear();
        for (int i = 0; i < ObfuscatedHolder.TWO.getTabCount(); i++) {
            int ordinal = ObfuscatedHolder.TWO.getTab(i).ordinal();
            menu.add(Menu.NONE, ITEM_LIST.get(ordinal), i, TAB_TITLES[ordinal]).setIcon(TAB_ICONS[ordinal]);
        }
        // Ids with no item view give null and are skipped; each item found gets a long-click
        // tooltip.
        for (int id : ITEM_LIST) {
            View item = binding.bottomNav.findViewById(id);
            if (item != null) {
                item.setOnLongClickListener(new TooltipLongClickListener(0));
            }
        }
        // Makes the pager ask getItemPosition for each page, so the pages of hidden tabs are
        // dropped and the rest move to their new positions.
        fragmentAdapter.notifyDataSetChanged();
        int selected = fragmentAdapter.getPosition(ObfuscatedHolder.TWO.getSelectedTab());
        // Jumps straight to the page without a smooth scroll.
        binding.viewPager.setCurrentItem(selected, false);
        binding.bottomNav.setSelectedItemId(ITEM_LIST.get(ObfuscatedHolder.TWO.getSelectedTab().ordinal()));
        setupToolbar(binding.toolbar);
        applyTabStyle();
    }

    /** Applies the custom font, if any, to the bottom navigation titles. */
    public void applyTabStyle() {
        // Skipped while no custom font is set or its typeface is still null.
        if (hasCustomFont && tabTypeface != null) {
            applyTypeface(binding.bottomNav, tabTypeface);
        }
    }

    /**
     * Walks the view tree depth-first and sets the typeface on every TextView; other leaf views
     * are left alone.
     */
    private static void applyTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        }
    }

    /** Lets the selected page set up the FAB and the two buttons beside it. */
    public void updateFab(int flags) {
        // With no page at the current position the FAB and buttons are left as they are, but the
        // title is still updated.
        DeskClockFragment fragment = getSelectedFragment();
        if (fragment != null) {
            fragment.onUpdateFab(binding.fab);
            fragment.onUpdateFabButtons(binding.leftButton, binding.rightButton);
            // The page shown, which a swipe moves before its tab is selected.
            binding.bottomNav.setSelectedItemId(ITEM_LIST.get(fragment.tab.ordinal()));
        }
        setupToolbar(binding.toolbar);
    }

    /**
     * The page at the pager's current position, made on demand by the adapter, or null when the
     * position is past the last visible tab.
     */
    public DeskClockFragment getSelectedFragment() {
        return fragmentAdapter.getFragment(binding.viewPager.getCurrentItem());
    }

    /** One page per visible tab; the page of a tab keeps its fragment while the tab stays. */
    public static final class TabFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Pages are kept by tab ordinal rather than by position, so a tab keeps its fragment when
         * other tabs are hidden or shown and its position shifts.
         */
        private final SparseArray<DeskClockFragment> fragments = new SparseArray<>();

        TabFragmentAdapter(FragmentManager manager) {
            // Only the current page is resumed; the other pages are held at most at started.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return ObfuscatedHolder.TWO.getTabCount();
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses the tab's cached fragment when there is one, otherwise makes it and caches
            // it; any tab other than alarms, clocks and timers gets a StopwatchFragment.
            TabType tab = ObfuscatedHolder.TWO.getTab(position);
            DeskClockFragment fragment = fragments.get(tab.ordinal());
            if (fragment == null) {
                switch (tab) {
                    case ALARMS:
                        fragment = new AlarmFragment();
                        break;
                    case CLOCKS:
                        fragment = new ClockFragment();
                        break;
                    case TIMERS:
                        fragment = new TimerFragment();
                        break;
                    default:
                        fragment = new StopwatchFragment();
                        break;
                }
                fragments.put(tab.ordinal(), fragment);
            }
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            // Ids come from the ordinal, so the FragmentManager finds a tab's page by the same id
            // whatever its position. Example: the timer page keeps id 2 at position 1 when the
            // clock tab is hidden.
            return ObfuscatedHolder.TWO.getTab(position).ordinal();
        }

        @Override
        public int getItemPosition(Object object) {
            // A page whose tab is now hidden gets POSITION_NONE and is removed; any other page
            // reports its tab's current position.
            int position = getPosition(((DeskClockFragment) object).tab);
            return position < 0 ? POSITION_NONE : position;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment the FragmentManager already holds rather than
            // one from getItem, so the cache is updated here to keep getFragment returning the
            // page actually shown.
            DeskClockFragment fragment = (DeskClockFragment) super.instantiateItem(container, position);
            fragments.put(fragment.tab.ordinal(), fragment);
            return fragment;
        }

        /** The page of the tab at this position, made on first use; null past the last tab. */
        public DeskClockFragment getFragment(int position) {
            // Goes through getItem, so asking for a position not yet shown creates its fragment.
            return position < getCount() ? (DeskClockFragment) getItem(position) : null;
        }

        /** The position of the tab's page, or -1 while the tab is hidden. */
        public int getPosition(TabType tab) {
            // Linear search over the visible tabs in model order.
            for (int i = 0; i < getCount(); i++) {
                if (ObfuscatedHolder.TWO.getTab(i) == tab) {
                    return i;
                }
            }
            return -1;
        }
    }
}
