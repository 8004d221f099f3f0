/*
 * Base for the alarm list screen. onCreateView builds the adapter and controller, onStart
 * registers one observer on the alarm and instance URIs and loads, and onStop unregisters it. A
 * load runs reload on the main thread, showAlarms on the disk executor and updateList back on the
 * main handler. The provider is therefore queried only off the main thread, and the adapter is
 * touched only on it. Subclasses supply editAlarm.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.DeskClockApplication;
import com.best.deskclock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment of the alarm list; it owns the list's adapter. It loads the alarms and their next
 * instances off the main thread, and again whenever the stored alarms or instances change.
 */
public abstract class AlarmListFragment extends DeskClockFragment {
    public AlarmItemAdapter adapter;
    /** Id of the alarm last turned on from its row, so the list can show it; -1 for none. */
    public long lastEnabledAlarmId = -1;
    public Binding binding;
    public AlarmController controller;
    /** An alarm just saved that the list does not show yet; it is selected once it does. */
    public Alarm pendingAlarm;
    public long pendingAlarmId = -1;
    /** The alarm whose row was selected last; -1 for none. */
    public long selectedAlarmId = -1;
    /** Reloads the list when the alarms or their instances change. */
    private final ContentObserver observer = new ContentObserver(AppExecutors.mainHandler) {
        @Override
        public void onChange(boolean selfChange) {
            reload();
        }
    };

    protected AlarmListFragment(TabType tab) {
        super(tab);
    }

    /** The views of the alarm list layout. */
    public static final class Binding {
        public final View root;
        public final RecyclerView recyclerView;
        public final View emptyView;
        /** The tag filter of the list (a Spinner). */
        public final View tagSpinner;

        Binding(View root) {
            this.root = root;
            this.recyclerView = root.findViewById(R.id.alarms_recycler_view);
            this.emptyView = root.findViewById(R.id.alarms_empty_view);
            this.tagSpinner = root.findViewById(R.id.alarms_tag_spinner);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.inflate(R.layout.alarm_list, container, false));
        Context context = requireContext();
        // Created after the binding because it is given the recycler view.
        controller = new AlarmController(context, DeskClockApplication.getDefaultSharedPreferences(context), this,
                binding.recyclerView);
        adapter = new AlarmItemAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        return binding.root;
    }

    @Override
    public void onStart() {
        super.onStart();
        ContentResolver resolver = requireContext().getContentResolver();
        // true also reports changes to URIs below these two, such as a single row's URI.
        resolver.registerContentObserver(Alarm.CONTENT_URI, true, observer);
        resolver.registerContentObserver(AlarmInstance.CONTENT_URI, true, observer);
        // Loads once here, since changes made while the fragment was stopped were not observed.
        reload();
    }

    @Override
    public void onStop() {
        requireContext().getContentResolver().unregisterContentObserver(observer);
        super.onStop();
    }

    /**
     * Loads the alarms, each with its next instance, on the background executor and shows them;
     * updateList sorts them.
     */
    public void reload() {
        // Returns when the fragment is not attached, since requireContext would then throw.
        if (getContext() == null) {
            return;
        }
        // The resolver is taken on the main thread and captured, so the background task needs no
        // fragment context.
        final ContentResolver resolver = requireContext().getContentResolver();
        AppExecutors.diskIO.execute(() -> showAlarms(resolver, Alarm.getAlarms(resolver, null)));
    }

    /**
     * Shows the alarms, each with its next instance. Call off the main thread.
     */
    public void showAlarms(ContentResolver resolver, List<Alarm> loaded) {
        // Copied so that the list handed to the main thread is not shared with the caller.
        final List<Alarm> alarms = new ArrayList<>(loaded);
        final List<AlarmInstance> instances = new ArrayList<>();
        for (Alarm alarm : alarms) {
            // One entry per alarm, null when the alarm has no instance, so instances lines up
            // index by index with alarms.
            instances.add(AlarmInstance.getNextUpcomingInstanceByAlarmId(resolver, alarm.id));
        }
        AppExecutors.mainHandler.post(() -> updateList(alarms, instances));
    }

    /**
     * Shows the loaded alarms, then selects the pending alarm once it is among them.
     */
    public void updateList(List<Alarm> alarms, List<AlarmInstance> instances) {
        // Guards against a posted load that arrives before the views and controller exist.
        if (binding == null || controller == null) {
            return;
        }
        // Rebuilt from scratch on each load; stable alarm ids let the list keep the rows of alarms
        // that remain.
        adapter.items.clear();
        for (int i = 0; i < alarms.size(); i++) {
            adapter.items.add(new AlarmHolder(alarms.get(i), instances.get(i), controller));
        }
        // The rows follow the sort settings (key_sort_alarm).
        SortKeyComparator.sortAlarms(controller.prefs, adapter.items);
        adapter.notifyDataSetChanged();
        binding.emptyView.setVisibility(alarms.isEmpty() ? View.VISIBLE : View.GONE);
        if (pendingAlarm != null) {
            // Cleared before the callback, so a reload started by the callback does not hand the
            // same alarm over twice.
            Alarm alarm = pendingAlarm;
            pendingAlarm = null;
            controller.timePickerCallback.accept(alarm);
        }
    }

    /**
     * Selects the row of the alarm.
     */
    public void selectAlarm(long alarmId) {
        selectedAlarmId = alarmId;
    }

    /**
     * @return the fragment manager of the activity that hosts the list, for its dialogs
     */
    public FragmentManager getHostFragmentManager() {
        return getParentFragmentManager();
    }

    /**
     * Shows the editor of the alarm.
     */
    public abstract void editAlarm(Alarm alarm, boolean fromTimePicker);
}
