/*
 * Serves as several unrelated objects. Each constructor fills the same five untyped slots with
 * different types, and every method casts those slots back, so a method only works on an instance
 * built by its matching constructor. The TaskExecutor constructor gathers four WorkManager
 * constraint trackers. bind and bindSlider look up the required child views of a row. The
 * DeskClockApplication constructor builds a tab model: visible tabs come from shared preferences
 * and listeners hear selection changes. The SourceSet constructor makes a Media3 Subtitle whose
 * event times are sorted timecodes and whose getCues builds bitmap and text cues for one time.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.Logger;
import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.NetworkStateTracker24;
import androidx.work.impl.constraints.trackers.NetworkStateTrackerPre24;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import androidx.media3.extractor.text.Subtitle;

public final class AlarmNotifier implements Subtitle {

    /**
     * Slot types depend on the constructor: prefs, for instance, holds a BatteryChargingTracker,
     * the AlarmController, a row view, the SharedPreferences or the long[] of event times.
     */
    public final Object context;
    public final Object prefs;
    public final Object listeners;
    public Object selectedTab;
    public Object tabs;
    /** Alarm update role: sync id of the alarm last enabled with sync on (may be blank). */
    public String lastSyncId;
    /** Row binding role: the row's root view and its label. */
    public Object root;
    public Object label;
    /** Controller role: the alarm whose delete can still be undone. */
    public Object pendingAlarm;
    /** Controller role: when set, the next reschedule toast names the next alarm with this label. */
    public Object pendingLabel;

    /**
     * Builds each tracker on the application context with the same TaskExecutor. The network
     * tracker lands in selectedTab and the storage tracker in tabs, while context keeps the
     * caller's own context.
     */
    public AlarmNotifier(Context context, TaskExecutor pickerBinding) {
        this.prefs = new BatteryChargingTracker(Objects.requireNonNull(context.getApplicationContext()), pickerBinding);
        this.listeners = new BatteryNotLowTracker(Objects.requireNonNull(context.getApplicationContext()), pickerBinding);
        Context applicationContext = context.getApplicationContext();
        String tag = Logger.tagWithPrefix("NetworkStateTracker");
        // API 24 and later get NetworkStateTracker24; older releases get the pre-24 tracker.
        ConstraintTracker tracker = Build.VERSION.SDK_INT >= 24
                ? new NetworkStateTracker24(applicationContext, pickerBinding)
                : new NetworkStateTrackerPre24(applicationContext, pickerBinding);
        this.tabs = new StorageNotLowTracker(Objects.requireNonNull(context.getApplicationContext()), pickerBinding);
        this.context = context;
        this.selectedTab = tracker;
    }

    /**
     * tabs is set to null here; prefs holds the controller and listeners holds the scroll
     * container.
     */
    public AlarmNotifier(Context context, AlarmController controller, ViewGroup scroll) {
        this.tabs = null;
        this.context = context.getApplicationContext();
        this.prefs = controller;
        this.listeners = scroll;
    }

    /**
     * Keeps the five views in constructor order in context, prefs, listeners, selectedTab and
     * tabs.
     */
    public AlarmNotifier(View view, View button, ImageView imageView, View view3, View textView) {
        this.context = view;
        this.prefs = button;
        this.listeners = imageView;
        this.selectedTab = view3;
        this.tabs = textView;
    }

    /**
     * Both lists must exist before updateTabs runs, because it reads prefs and rewrites tabs in
     * place.
     */
    public AlarmNotifier(DeskClockApplication application) {
        listeners = new ArrayList<>();
        tabs = new ArrayList<>();
        this.context = application;
        this.prefs = DeskClockApplication.getDefaultSharedPreferences(application);
        // selectedTab is still null at this point, so updateTabs fills the visible tabs without
        // calling setSelectedTab or any listener.
        updateTabs();
    }

    public AlarmNotifier(SourceSet imageTextManager, HashMap bitmaps, HashMap fontConfigs, HashMap fontCache) {
        this.context = imageTextManager;
        this.selectedTab = fontConfigs;
        this.tabs = fontCache;
        this.listeners = Collections.unmodifiableMap(bitmaps);
        // The TreeSet sorts the times and drops repeats, so collected times 5, 1, 5, 3 become the
        // array [1, 3, 5] that the Subtitle methods search and index.
        TreeSet<Long> timecodesSet = new TreeSet<>();
        imageTextManager.collectTimes(timecodesSet, false);
        long[] timecodes = new long[timecodesSet.size()];
        int i = 0;
        for (Long timecodeObj : timecodesSet) {
            timecodes[i] = timecodeObj.longValue();
            i += 1;
        }

        this.prefs = timecodes;
    }

    /**
     * id follows each lookup, so when a view is missing the failure message names the first
     * missing one. For example, a found alarm_checkbox with no dismiss_group reports
     * dismiss_group.
     */
    public static AlarmNotifier bind(View rootView) {
        int id = R.id.alarm_checkbox;
        ImageButton imageButton = (ImageButton) Binder.findChildViewById(rootView, R.id.alarm_checkbox);
        if (imageButton != null) {
            id = R.id.dismiss_group;
            ImageView dismissGroupView = (ImageView) Binder.findChildViewById(rootView, R.id.dismiss_group);
            if (dismissGroupView != null) {
                id = R.id.on_off_switch;
                TextView onOffSwitchView = (TextView) Binder.findChildViewById(rootView, R.id.on_off_switch);
                if (onOffSwitchView != null) {
                    id = R.id.reorder_handle;
                    ImageView reorderHandleView = (ImageView) Binder.findChildViewById(rootView, R.id.reorder_handle);
                    if (reorderHandleView != null) {
                        // The row root and the on_off_switch TextView are also kept in root and
                        // label for users of the row binding.
                        AlarmNotifier binding = new AlarmNotifier((ConstraintLayout) rootView, imageButton, dismissGroupView, onOffSwitchView, reorderHandleView);
                        binding.root = rootView;
                        binding.label = onOffSwitchView;
                        return binding;
                    }
                }
            }
        }
        // If Message.fail returns, the caller receives null instead of a binding.
        Message.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Uses the same lookup chain as bind. The card and android title views are only checked for
     * presence and are not stored.
     */
    public static AlarmNotifier bindSlider(View rootView) {
        int id = R.id.card;
        if (((LinearLayout) Binder.findChildViewById(rootView, R.id.card)) != null) {
            id = R.id.description;
            MaterialTextView descriptionView = (MaterialTextView) Binder.findChildViewById(rootView, R.id.description);
            if (descriptionView != null) {
                id = R.id.progressBar;
                Slider progressBarView = (Slider) Binder.findChildViewById(rootView, R.id.progressBar);
                if (progressBarView != null) {
                    id = R.id.vertical_container;
                    ImageView verticalContainerView = (ImageView) Binder.findChildViewById(rootView, R.id.vertical_container);
                    if (verticalContainerView != null) {
                        id = R.id.horizontal_container;
                        ImageView horizontalContainerView = (ImageView) Binder.findChildViewById(rootView, R.id.horizontal_container);
                        if (horizontalContainerView != null) {
                            id = android.R.id.summary;
                            TextView summaryView = (TextView) Binder.findChildViewById(rootView, android.R.id.summary);
                            if (summaryView != null) {
                                id = android.R.id.title;
                                if (((TextView) Binder.findChildViewById(rootView, android.R.id.title)) != null) {
                                    FrameLayout frameLayout = (FrameLayout) rootView;
                                    // The description, slider, the two image views and the summary
                                    // go into context, prefs, listeners, selectedTab and tabs, in
                                    // that order.
                                    return new AlarmNotifier(descriptionView, progressBarView, verticalContainerView, horizontalContainerView, summaryView);
                                }
                            }
                        }
                    }
                }
            }
        }
        Message.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Takes the ceiling index from binarySearchCeil over the event times. When that index runs
     * past the last event, it reports -1.
     */
    @Override
    public final int getNextEventTimeIndex(long j) {
        long[] jArr = (long[]) this.prefs;
        int a = AudioConstants.binarySearchCeil(jArr, j, false);
        if (a < jArr.length) {
            return a;
        }
        return -1;
    }

    /**
     * The index must lie from 0 to getEventTimeCount() minus one; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final long getEventTime(int i) {
        return ((long[]) this.prefs)[i];
    }

    /**
     * Builds the cue list for one time: bitmap cues come first, then one text cue per active
     * region in TreeMap key order. collectImages, collectTexts and applyStyles fill the pair list
     * and the region map from the SourceSet before any cue is built.
     */
    @Override
    public final List getCues(long timecode) {
        SourceSet imageTextManager = (SourceSet) this.context;
        Map bitmaps = (Map) this.listeners;
        HashMap fontConfigs = (HashMap) this.selectedTab;
        HashMap fontCache = (HashMap) this.tabs;
        ArrayList chapterList = new ArrayList();
        imageTextManager.collectImages(timecode, imageTextManager.region, chapterList);
        TreeMap activeTexts = new TreeMap();
        imageTextManager.collectTexts(timecode, false, imageTextManager.region, activeTexts);
        imageTextManager.applyStyles(timecode, bitmaps, fontConfigs, imageTextManager.region, activeTexts);
        ArrayList renderItems = new ArrayList();
        // Each pair's first value keys the layout in fontConfigs and its second keys a Base64
        // image string in fontCache. Pairs whose string is absent are skipped and yield no cue.
        for (Object chapter : chapterList) {
            Pair pair = (Pair) chapter;
            String bitmapString = (String) fontCache.get(pair.second);
            if (bitmapString == null) {
                continue;
            }

            // Flag 0 is Base64.DEFAULT. The decoded bytes become a Bitmap placed with the line,
            // anchor, position, width, height and vertical type from the region's BitmapMeta.
            byte[] bitmapBytesData = Base64.decode(bitmapString, 0);
            Bitmap bmpData = BitmapFactory.decodeByteArray(bitmapBytesData, 0, bitmapBytesData.length);
            BitmapMeta bitmapMeta = (BitmapMeta) fontConfigs.get(pair.first);
            Cue renderItem = new Cue(null, null, null, bmpData, bitmapMeta.line, 0, bitmapMeta.lineAnchor, bitmapMeta.position, 0, Integer.MIN_VALUE, -3.4028235E38f, bitmapMeta.width, bitmapMeta.height, false, -16777216, bitmapMeta.verticalType, 0.0f, 0);
            renderItems.add(renderItem);
        }
        // Each region's text must be a SpannableStringBuilder; it is edited in place before the
        // region layout is copied onto the builder.
        for (Map.Entry entry : (Set<Map.Entry>) activeTexts.entrySet()) {
            BitmapMeta color = (BitmapMeta) fontConfigs.get(entry.getKey());
            CueBuilder subtitle = (CueBuilder) entry.getValue();
            CharSequence text = subtitle.text;
            SpannableStringBuilder textBuilder = (SpannableStringBuilder) text;
            // Text covered by a RemovedTextSpan is deleted before whitespace is tidied, so any
            // double spaces it leaves behind are collapsed too.
            for (RemovedTextSpan span : textBuilder.getSpans(0, textBuilder.length(), RemovedTextSpan.class)) {
                textBuilder.replace(textBuilder.getSpanStart(span), textBuilder.getSpanEnd(span), "");
            }

            // Shrinks each run of spaces to one. In "a   b" the space at index 1 is followed by
            // two more, so two characters are deleted and "a b" remains.
            int i = 0;
            while (i < textBuilder.length()) {
                if (textBuilder.charAt(i) == ' ') {
                    int start = i + 1;
                    int offset = start;
                    while (offset < textBuilder.length() && textBuilder.charAt(offset) == ' ') {
                        offset++;
                    }

                    int numSpaces = offset - start;
                    if (numSpaces > 0) {
                        textBuilder.delete(i, i + numSpaces);
                    }
                }
                i++;
            }

            // The steps from here trim the text. For "  x \n y\n", the collapse gives " x \n y\n".
            // Then the leading space, the space after a newline, the space before a newline and
            // the trailing newline are removed in turn, leaving "x\ny".
            if (textBuilder.length() > 0 && textBuilder.charAt(0) == ' ') {
                textBuilder.delete(0, 1);
            }
            i = 0;
            while (i < textBuilder.length() - 1) {
                if (textBuilder.charAt(i) == '\n' && textBuilder.charAt(i + 1) == ' ') {
                    textBuilder.delete(i + 1, i + 2);
                }
                i++;
            }

            if (textBuilder.length() > 0 && textBuilder.charAt(textBuilder.length() - 1) == ' ') {
                textBuilder.delete(textBuilder.length() - 1, textBuilder.length());
            }
            i = 0;
            while (i < textBuilder.length() - 1) {
                if (textBuilder.charAt(i) == ' ' && textBuilder.charAt(i + 1) == '\n') {
                    textBuilder.delete(i, i + 1);
                }
                i++;
            }

            if (textBuilder.length() > 0 && textBuilder.charAt(textBuilder.length() - 1) == '\n') {
                textBuilder.delete(textBuilder.length() - 1, textBuilder.length());
            }
            // Layout fields come from the region's BitmapMeta, and its width is used as the cue
            // size.
            subtitle.line = color.line;
            subtitle.lineType = color.lineType;
            subtitle.lineAnchor = color.lineAnchor;
            subtitle.position = color.position;
            subtitle.size = color.width;
            subtitle.textSize = color.textSize;
            subtitle.textSizeType = color.textSizeType;
            subtitle.verticalType = color.verticalType;
            renderItems.add(subtitle.build());
        }
        return renderItems;
    }

    /**
     * Counts the distinct collected times.
     */
    @Override
    public final int getEventTimeCount() {
        return ((long[]) this.prefs).length;
    }

    /**
     * Runs the reschedule on the disk IO executor, so the caller does not wait for it. The task
     * receives this notifier, the alarm, both flags and mode 0.
     */
    public void update(Alarm alarm, boolean toastEnable, boolean increasedVolumeEnabled) {
        AppExecutors.diskIO.execute(new AlarmRescheduleTask(
                this, alarm, increasedVolumeEnabled, toastEnable, 0));
    }

    /**
     * Resolves the selection lazily on the first call. A fixed tab from getTabToDisplay wins;
     * otherwise the stored selected_tab ordinal is used, defaulting to CLOCKS. A tab that is not
     * visible falls back to the first visible one without being saved: a stored TIMERS with
     * visible [ALARMS, CLOCKS] yields ALARMS. updateTabs always leaves at least ALARMS in tabs, so
     * get(0) has an element.
     */
    public TabType getSelectedTab() {
        ArrayList<TabType> tabTypes = (ArrayList) this.tabs;
        if ((TabType) this.selectedTab == null) {
            SharedPreferences sharedPreferences = (SharedPreferences) this.prefs;
            int index = AppSettings.getTabToDisplay(sharedPreferences);

            TabType tabType = index == -1
                    ? TabType.values()[sharedPreferences.getInt("selected_tab", TabType.CLOCKS.ordinal())]
                    : TabType.values()[index];
            this.selectedTab = tabType;
            if (!tabTypes.contains(tabType)) {
                this.selectedTab = tabTypes.get(0);
            }
        }
        return (TabType) this.selectedTab;
    }

    /**
     * Calls getSelectedTab first so an unresolved selection is loaded before comparing. Choosing
     * the current tab does nothing and notifies no one.
     */
    public void setSelectedTab(TabType tabType) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.prefs;
        if (getSelectedTab() != tabType) {
            this.selectedTab = tabType;

            // The choice is saved only when no fixed tab is configured, since a fixed tab
            // overrides it on the next resolve.
            if (AppSettings.getTabToDisplay(sharedPreferences) == -1) {
                sharedPreferences.edit().putInt("selected_tab", tabType.ordinal()).apply();
            }

            ArrayList<TabListener> arrayList =
                    (ArrayList<TabListener>) this.listeners;
            // Listeners run synchronously, in list order, after the field has changed.
            for (TabListener tabListener : arrayList) {
                tabListener.onSelectedTabChanged(tabType);
            }
        }
    }

    /**
     * Rebuilds the visible tab list from the preference and returns whether it changed. The order
     * is always alarms, clocks, timers, stopwatch, whatever order the preference uses, and an
     * empty result falls back to alarms alone. For example, going from [ALARMS, CLOCKS, TIMERS] to
     * alarm and clock only returns true, with TIMERS as the one removed tab.
     */
    public boolean updateTabs() {
        ArrayList<TabType> tabTypes = (ArrayList<TabType>) this.tabs;
        ArrayList<TabType> list = new ArrayList<>();
        SharedPreferences sharedPreferences = (SharedPreferences) this.prefs;
        boolean hasAlarmTab = AppSettings.getVisibleTabs(sharedPreferences)
                .contains("alarm");
        boolean hasClockTab = AppSettings.getVisibleTabs(sharedPreferences)
                .contains("clock");
        boolean hasTimerTab = AppSettings.getVisibleTabs(sharedPreferences)
                .contains("timer");
        boolean hasStopwatchTab = AppSettings.getVisibleTabs(sharedPreferences)
                .contains("stopwatch");
        if (hasAlarmTab) {
            list.add(TabType.ALARMS);
        }
        if (hasClockTab) {
            list.add(TabType.CLOCKS);
        }
        if (hasTimerTab) {
            list.add(TabType.TIMERS);
        }
        if (hasStopwatchTab) {
            list.add(TabType.STOPWATCH);
        }
        if (list.isEmpty()) {
            list.add(TabType.ALARMS);
        }
        if (tabTypes.equals(list)) {
            return false;
        }
        // clone ends up holding the tabs that were visible before and are now hidden. The list
        // itself is updated in place, so holders of the same ArrayList see the new tabs.
        ArrayList clone = new ArrayList(tabTypes);
        ArrayList arrayList = new ArrayList(list);
        clone.removeAll(arrayList);
        tabTypes.clear();
        tabTypes.addAll(arrayList);
        // A selection that is now hidden moves to the first visible tab through setSelectedTab,
        // which also notifies listeners. An unresolved selection stays null.
        if (this.selectedTab != null && !tabTypes.contains(this.selectedTab)) {
            setSelectedTab(tabTypes.get(0));
        }

        // Hidden tabs have their state cleared: for alarms, a DispatchRunnable2 with code 18 runs
        // on the disk IO executor.
        if (clone.contains(TabType.ALARMS)) {
            AppExecutors.diskIO.execute(
                    new DispatchRunnable2(18, this));
        }
        if (clone.contains(TabType.TIMERS)) {
            // Iterates over a copy because removeTimer can change the list being walked; timers
            // that are already reset are left alone.
            List timers = AppState.instance.getTimers();
            for (Timer timer :
                    new ArrayList<Timer>(timers)) {
                if (!timer.isReset()) {
                    AppState.instance.removeTimer(timer, 2131952380);
                }
            }
        }
        if (clone.contains(TabType.STOPWATCH)) {
            FragmentUtils.checkMainThread();
            FragmentUtils.checkMainThread();
            List<Stopwatch> stopwatchList = Collections.unmodifiableList(
                    ((StopwatchModel) AppState.instance.stopwatchStore).getStopwatches());
            // Each stopwatch that is not reset is replaced by its reset copy; this walk also runs
            // over a copy of the list.
            for (Stopwatch stopwatch2 : new ArrayList<>(stopwatchList)) {
                if (!stopwatch2.isReset()) {
                    FragmentUtils.checkMainThread();
                    AppState appState = AppState.instance;
                    ((StopwatchModel) appState.stopwatchStore).setStopwatch(
                            stopwatch2.reset());
                }
            }
        }
        return true;
    }

}
