package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.best.deskclock.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The alarm page of the main screen. A FAB change that comes while the page is not selected waits
 * in {@link #pendingFabUpdate} until the page is selected again. Its FAB adds an alarm: it asks
 * for an optional label, then opens the quick "new alarm" dialog.
 */
public class SettingsFragment2 extends AlarmListFragment {

    public boolean pendingFabUpdate;

    public SettingsFragment2() {
        super(TabType.ALARMS);
    }

    /** The sort settings the list was last loaded with, as AlarmRefreshTask writes them. */
    public String sortingHint;
    /** True from posting a refresh of the list ({@link #refreshList}) until it has run. */
    public boolean refreshPending;
    /** Told when a posted refresh of the list has run, or null. */
    public WakeAgent wakeAgent;
    /** Refreshes the list when a sort setting changes. */
    private final SharedPreferences.OnSharedPreferenceChangeListener sortListener = (prefs, key) -> {
        if ("key_sort_alarm".equals(key) || "key_display_enabled_alarms_first".equals(key)) {
            refreshList();
        }
    };

    /**
     * Attaches swipe to delete and drag to reorder to the list, and follows the sort settings.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AlarmSwipeCallback.attach(requireContext(), controller, binding.recyclerView, false, false);
        controller.prefs.registerOnSharedPreferenceChangeListener(sortListener);
    }

    @Override
    public void onDestroyView() {
        controller.prefs.unregisterOnSharedPreferenceChangeListener(sortListener);
        super.onDestroyView();
    }

    /** @return true while the page is resumed and shows its list */
    public boolean isActive() {
        return isResumed() && binding != null;
    }

    /** Posts one refresh of the list (AlarmRefreshTask 0, then 1), unless one is pending. */
    public void refreshList() {
        if (refreshPending) {
            return;
        }
        refreshPending = true;
        AppExecutors.mainHandler.post(new AlarmRefreshTask(this, 0));
        AppExecutors.mainHandler.post(new AlarmRefreshTask(this, 1));
    }

    /** Sorts the shown rows again by the sort settings. */
    public void updateList() {
        SortKeyComparator.sortAlarms(controller.prefs, adapter.items);
        adapter.notifyDataSetChanged();
    }

    /** A single tap on the page (SheetGestureListener kind 0); the alarm page does not use it. */
    public void onTap() {
    }

    /** Lets the main screen set up the FAB and buttons again for this page. */
    public void updateFabState(int flags) {
        if (getActivity() instanceof com.best.deskclock.DeskClock) {
            ((com.best.deskclock.DeskClock) getActivity()).updateFab(flags);
        }
    }

    @Override
    public void onUpdateFab(FloatingActionButton fab) {
        fab.setImageResource(R.drawable.ic_add);
        fab.setContentDescription(fab.getResources().getString(R.string.add_alarm));
        fab.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for the label of the new alarm (it may stay empty); OK opens the quick "new alarm"
     * dialog with it.
     */
    @Override
    public void onFabClick(View fab) {
        if (controller == null) {
            return;
        }
        Context context = requireContext();
        EditText labelInput = new EditText(context);
        labelInput.setId(R.id.alarm_label_input);
        labelInput.setHint(R.string.alarm_label_hint);
        labelInput.setSingleLine(true);
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.quick_alarm_title)
                .setView(labelInput)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        controller.timePickerCallback.onResult(labelInput.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, new DismissClickListener(0))
                .show();
    }

    /**
     * The alarm editor is not part of the app yet: a row's tap selects its alarm.
     */
    @Override
    public void editAlarm(Alarm alarm, boolean fromTimePicker) {
        selectAlarm(alarm.id);
    }
}
