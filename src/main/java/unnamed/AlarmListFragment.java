package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The fragment of the alarm list; it owns the list's adapter.
 */
public abstract class AlarmListFragment extends Fragment {
    public AlarmItemAdapter adapter;
    /** Id of the alarm last turned on from its row, so the list can show it; -1 for none. */
    public long lastEnabledAlarmId = -1;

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
