/*
 * Shows the alarm list and narrows it by a tag filter that is read from the shared preferences
 * when the view is created and written back by saveSettings. Sort-setting changes arrive through
 * sortListener and post a refreshList. Tag and tag-link changes arrive through tagObserver: tag
 * changes refill the spinner, and link changes reload the list. The preference listener is tied to
 * the view, from onViewCreated to onDestroyView. The content observer is tied to the visible span,
 * from onStart to onStop. The FAB collects a label and hands it to controller.timePickerCallback,
 * which goes on to the quick alarm dialog.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.best.deskclock.R;
import com.best.deskclock.provider.AlarmsProvider;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm page of the main screen. A FAB change that comes while the page is not selected waits
 * in {@link #pendingFabUpdate} until the page is selected again. Its FAB adds an alarm: it asks
 * for an optional label, then opens the quick "new alarm" dialog. A tapped row opens the alarm's
 * editor. The tag spinner above the list (filled by TagSpinnerTask, followed by
 * SpinnerSelectionListener) shows all alarms, those without a tag, or those of one tag.
 */
public class AlarmFragment extends AlarmListFragment {

    public boolean pendingFabUpdate;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, so the tab
     * type is fixed here and passed to the base class.
     */
    public AlarmFragment() {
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
        // Only these two keys refresh the list, so the key_alarm_tag_filter write in saveSettings,
        // which lands in the same preferences, is ignored here.
        if ("key_sort_alarm".equals(key) || "key_display_enabled_alarms_first".equals(key)) {
            refreshList();
        }
    };

    /**
     * The tag filter: -1 for all alarms, -2 for those without a tag, else the id of the tag whose
     * alarms show; stored under key_alarm_tag_filter.
     */
    public long selectedTagId = -1;
    /** Written by SpinnerSelectionListener's other roles, which this page has no spinner for. */
    public int selectedIndex;
    public Uri selectedRingtoneUri;
    /** The ids of the tags in the spinner, from its third entry on. */
    public List<Long> tagIds = new ArrayList<>();
    /** True while TagSpinnerTask fills the spinner, whose selections are then not the user's. */
    public boolean isUpdating;
    /** Fills the tag spinner again when the tags change, and reloads the list when links change. */
    private final ContentObserver tagObserver = new ContentObserver(AppExecutors.mainHandler) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Both registrations notify for descendants, so a change to any tag row URI matches
            // this prefix; a link change or a null uri falls through to reload.
            if (uri != null && uri.toString().startsWith(AlarmsProvider.TAGS_URI.toString())) {
                loadTags();
            } else {
                reload();
            }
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
        // This is read before onStart, so the first loadTags and reload already use the stored
        // filter; it is -1 (all alarms) when nothing is stored.
        selectedTagId = controller.prefs.getLong("key_alarm_tag_filter", -1);
    }

    @Override
    public void onStart() {
        super.onStart();
        ContentResolver resolver = requireContext().getContentResolver();
        // Both URIs feed one observer, so the single unregister in onStop removes both
        // registrations.
        resolver.registerContentObserver(AlarmsProvider.TAGS_URI, true, tagObserver);
        resolver.registerContentObserver(AlarmsProvider.TAG_LINKS_URI, true, tagObserver);
        // The observer is off while the page is stopped, so the spinner is refilled on every start
        // to catch tag changes made in the meantime.
        loadTags();
    }

    @Override
    public void onStop() {
        requireContext().getContentResolver().unregisterContentObserver(tagObserver);
        super.onStop();
    }

    /** Fills the tag spinner with the stored tags, off the main thread. */
    private void loadTags() {
        // The current filter is passed so the task can select the matching spinner entry again
        // after refilling it.
        AppExecutors.diskIO.execute(new TagSpinnerTask(this, requireContext().getContentResolver(),
                requireContext(), selectedTagId, 0));
    }

    /** Stores the tag filter. */
    public void saveSettings() {
        // apply() writes in the background, and the value takes effect on the next view creation.
        controller.prefs.edit().putLong("key_alarm_tag_filter", selectedTagId).apply();
    }

    /** Loads the list again, under the tag filter. */
    public void refresh() {
        reload();
    }

    /** Says, when the list is empty, whether it is filtered. */
    public void updateSummary() {
        ((TextView) binding.emptyView).setText(selectedTagId == -1 ? R.string.no_alarms : R.string.no_tagged_alarms);
    }

    /**
     * Loads the alarms the tag filter lets through: all of them, those without a tag
     * (ContentQueryTask 2) or those of the tag (AlarmTask 0).
     */
    @Override
    public void reload() {
        // Observer and listener callbacks can still arrive after the view is gone, and every step
        // below needs binding and a context.
        if (getContext() == null || binding == null) {
            return;
        }
        // The empty text is set before the query, so an empty result already shows the message
        // that fits the filter.
        updateSummary();
        ContentResolver resolver = requireContext().getContentResolver();
        // For example, -1 uses the base class's full load, -2 runs ContentQueryTask 2, and a tag
        // id of 5 runs AlarmTask with 5, the last two on diskIO.
        if (selectedTagId == -1) {
            super.reload();
        } else if (selectedTagId == -2) {
            AppExecutors.diskIO.execute(new ContentQueryTask(this, 2, resolver));
        } else {
            AppExecutors.diskIO.execute(new AlarmTask(this, resolver, selectedTagId, 0));
        }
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
        // When both sort keys change in a row, the flag folds them into one posted refresh instead
        // of two.
        if (refreshPending) {
            return;
        }
        refreshPending = true;
        // The main handler runs posts in order, so step 0 always runs before step 1.
        AppExecutors.mainHandler.post(new AlarmRefreshTask(this, 0));
        AppExecutors.mainHandler.post(new AlarmRefreshTask(this, 1));
    }

    /** Sorts the shown rows again by the sort settings. */
    public void updateList() {
        // The rows are sorted in place, and any row may move, so the whole adapter is told its
        // data changed.
        SortKeyComparator.sortAlarms(controller.prefs, adapter.items);
        adapter.notifyDataSetChanged();
    }

    /** A single tap on the page (SheetGestureListener kind 0); the alarm page does not use it. */
    public void onTap() {
    }

    /** Lets the main screen set up the FAB and buttons again for this page. */
    public void updateFabState(int flags) {
        // The flags only reach a DeskClock host; under any other activity they are dropped.
        if (getActivity() instanceof com.best.deskclock.DeskClock) {
            ((com.best.deskclock.DeskClock) getActivity()).updateFab(flags);
        }
    }

    @Override
    public void onUpdateFab(FloatingActionButton fab) {
        fab.setImageResource(R.drawable.ic_add);
        fab.setContentDescription(fab.getResources().getString(R.string.add_alarm));
        // The FAB is made visible whatever state the previous page left it in.
        fab.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for the label of the new alarm (it may stay empty); OK opens the quick "new alarm"
     * dialog with it.
     */
    @Override
    public void onFabClick(View fab) {
        // Without a controller there is nowhere to send the label, so no dialog opens.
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
     * Selects the alarm's row and opens the alarm's editor over the page.
     */
    @Override
    public void editAlarm(Alarm alarm, boolean fromTimePicker) {
        // The row is selected before the editor opens, so it stays marked while the editor covers
        // the page; the "alarm_edit" tag lets the child fragment manager find the editor again.
        selectAlarm(alarm.id);
        AlarmEditFragment.newInstance(alarm).show(getChildFragmentManager(), "alarm_edit");
    }
}
