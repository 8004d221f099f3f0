/*
 * Builds the stopwatch page and keeps it in step with AppState's current stopwatch. onCreateView
 * binds the views, the lap adapter and the lap-list refresh and registers a refresher with the
 * stopwatch store; onDestroyView unregisters it and drops those references. setState is the common
 * refresh path after resume, a FAB tap or a reset: it redraws label and time, reposts the periodic
 * updater on the time text and asks the activity to rebuild the FAB. Because the updater lives in
 * that view's message queue, onPause must remove it.
 */
package unnamed;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.DeskClock;
import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The stopwatch page of the main screen: the time in its circle, the stopwatch's label and its
 * laps. The FAB or a tap on the circle starts and pauses the stopwatch, the right button records
 * a lap while it runs and the left one opens the stopwatch's menu (rename, delete; deleting the
 * only stopwatch resets it). While its view exists, DispatchRunnable case 26 updates the time
 * and blinks it while paused.
 */
public class StopwatchFragment extends DeskClockFragment {

    /** The page's views. */
    public static final class Views {
        /** The StopwatchCircleView. */
        public View circleView;
        /** The time texts, a DurationScaleHolder. */
        public Object timeHolder;
        public TextView labelView;
        public RecyclerView lapsView;
    }

    /** The page's views, or null while it has none. */
    public Views binding;
    /** The lap list, or null. */
    public ListStateObserver layout;
    public ElapsedTimeAdapter adapter;
    /**
     * Does the actual start or pause; onFabClick calls setState right after so the views and FAB
     * follow the new state.
     */
    private final ClickToggleListener toggleListener = new ClickToggleListener();
    /** Updates the time, every 25 ms while the stopwatch runs and every 500 ms while paused. */
    private final DispatchRunnable timeUpdater = new DispatchRunnable(26, this);
    /** Resets this page when a stopwatch is deleted. */
    private final ShortcutRefresher refresher = new ShortcutRefresher(1, this);

    public StopwatchFragment() {
        super(TabType.STOPWATCH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.stopwatch_fragment, container, false);
        final DurationScaleHolder timeHolder = new DurationScaleHolder();
        timeHolder.mainText = root.findViewById(R.id.stopwatch_time_text);
        timeHolder.subText = root.findViewById(R.id.stopwatch_hundredths_text);
        binding = new Views();
        binding.timeHolder = timeHolder;
        binding.circleView = root.findViewById(R.id.stopwatch_circle);
        binding.labelView = root.findViewById(R.id.stopwatch_label);
        binding.lapsView = root.findViewById(R.id.laps_list);
        // The stopwatch font of the settings, if one is chosen.
        final String font = DeskClockApplication.getDefaultSharedPreferences(requireContext())
                .getString("key_sw_font", null);
        ((TextView) timeHolder.mainText).setTypeface(FontUtils.loadFont(font));
        adapter = new ElapsedTimeAdapter(requireContext(), FontUtils.getSecondaryTypeface(font), FontUtils.loadFont(font));
        binding.lapsView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.lapsView.setAdapter(adapter);
        // The circle goes through onFabClick, so a tap on it behaves exactly like the FAB.
        binding.circleView.setOnClickListener(this::onFabClick);
        // Recomputes the adapter's lap range and redraws every row; run on resume and after each
        // new lap.
        layout = () -> {
            adapter.updateLapRange();
            adapter.notifyDataSetChanged();
        };
        ((StopwatchModel) AppState.instance.stopwatchStore).refreshers.add(refresher);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Laps are refreshed first, since they may have changed while the page was away.
        layout.clear();
        // Same flags as a FAB tap, so the FAB and buttons are rebuilt for the current state.
        setState(9);
    }

    @Override
    public void onPause() {
        ((DurationScaleHolder) binding.timeHolder).mainText.removeCallbacks(timeUpdater);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        ((StopwatchModel) AppState.instance.stopwatchStore).refreshers.remove(refresher);
        // With binding and layout null, setState skips its view work and addLap skips the list
        // refresh until views exist again.
        binding = null;
        layout = null;
        super.onDestroyView();
    }

    /** Shows the stopwatch's current time, and the running lap's times in the first row. */
    public void updateTime() {
        final AppState appState = AppState.instance;
        // Example: 83456 ms shows 01:23 in the main text and the separator plus 45 in the
        // hundredths text.
        final long totalTime = appState.getStopwatch().getElapsedTime();
        final DurationScaleHolder time = (DurationScaleHolder) binding.timeHolder;
        ((TextView) time.mainText).setText(DateUtils.formatElapsedTime(totalTime / 1000));
        ((TextView) time.subText).setText(adapter.decimalSeparator
                + DigitFormatter.DEFAULT.getLocalizedNumber((int) (totalTime % 1000 / 10), 2));
        binding.circleView.invalidate();
        // Null when the first row is scrolled off or not yet laid out; only the big time is then
        // updated.
        final RecyclerView.ViewHolder row = binding.lapsView.findViewHolderForAdapterPosition(0);
        if (row != null) {
            final PickerBinding lapRow = ((LapViewHolder) row).binding;
            ((TextView) lapRow.lapTimeText).setText(adapter.formatLapTime(appState.getCurrentLapTime(totalTime), false));
            ((TextView) lapRow.totalTimeText).setText(adapter.formatTotal(totalTime, false));
        }
    }

    /**
     * Shows the stopwatch as it is now: its time (updated from now on unless it is reset) and its
     * label, then lets the main screen set up the FAB and the buttons again (flags as
     * DeskClock.updateFab takes them, e.g. 9 after a reset).
     */
    public void setState(int state) {
        // Without views only the activity's FAB update below runs.
        if (binding != null) {
            final Stopwatch stopwatch = AppState.instance.getStopwatch();
            binding.labelView.setText(stopwatch.label);
            binding.labelView.setVisibility(stopwatch.label == null ? View.GONE : View.VISIBLE);
            updateTime();
            final View mainText = ((DurationScaleHolder) binding.timeHolder).mainText;
            // Removing before posting leaves at most one updater queued, however often setState
            // runs.
            mainText.removeCallbacks(timeUpdater);
            // A reset stopwatch shows a fixed zero, so no updater is posted.
            if (!stopwatch.isReset()) {
                mainText.post(timeUpdater);
            }
        }
        // A detached fragment has no activity, so getActivity gives null and this step is skipped,
        // as it is under any other host.
        if (getActivity() instanceof DeskClock) {
            ((DeskClock) getActivity()).updateFab(state);
        }
    }

    @Override
    public void onUpdateFab(FloatingActionButton fab) {
        final boolean running = AppState.instance.getStopwatch().isRunning();
        fab.setImageResource(running ? R.drawable.ic_pause : R.drawable.ic_start);
        fab.setContentDescription(fab.getResources().getString(running ? R.string.sw_pause_button : R.string.sw_start_button));
        fab.setVisibility(View.VISIBLE);
    }

    /** The left button opens the stopwatch's menu; the right one, shown only while it runs, records a lap. */
    @Override
    public void onUpdateFabButtons(FloatingActionButton left, FloatingActionButton right) {
        left.setImageResource(R.drawable.ic_stopwatch_menu);
        left.setContentDescription(left.getResources().getString(R.string.sw_menu_button));
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(button -> showMenu());
        right.setImageResource(R.drawable.ic_lap);
        right.setContentDescription(right.getResources().getString(R.string.sw_lap_button));
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        right.setVisibility(AppState.instance.getStopwatch().isRunning() ? View.VISIBLE : View.INVISIBLE);
        right.setOnClickListener(this::addLap);
    }

    /** Starts or pauses the stopwatch. */
    @Override
    public void onFabClick(View fab) {
        // Toggle first, then refresh, so setState reads the new state.
        toggleListener.onClick(fab);
        setState(9);
    }

    private void addLap(View button) {
        // AppState.addLap returns null when no lap was recorded; the list is then left as is, as
        // it also is when the views are gone.
        if (AppState.instance.addLap() != null && layout != null) {
            layout.clear();
            // New laps go in at position 0, so scrolling there shows the lap just added.
            binding.lapsView.scrollToPosition(0);
        }
        // Haptic feedback is given whether or not a lap was recorded.
        FragmentUtils.performHapticFeedback(button, 1);
    }

    /** Rename or delete the stopwatch shown, as DialogClickListener's default kind does. */
    private void showMenu() {
        // The helper carries this fragment so the dialog listener can reach it for rename or
        // delete.
        final InsetsHelper menu = new InsetsHelper();
        menu.fragment = this;
        // The stopwatch is captured when the menu opens, so the choice acts on that stopwatch.
        new MaterialAlertDialogBuilder(requireContext())
                .setItems(new CharSequence[] {getString(R.string.sw_rename), getString(R.string.delete_label)},
                        new DialogClickListener(menu, 9, AppState.instance.getStopwatch()))
                .show();
    }
}
