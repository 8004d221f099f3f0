/*
 * Scrolls the fragment's list to its alarm's row. The row is found by id in the adapter's current
 * items when the step runs, so a re-sort made before then is followed.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Alarm list steps posted to the list. Kind 2 scrolls the list to the row of the alarm.
 */
public final class AlarmRunnable implements Runnable {
    public final AlarmListFragment fragment;
    public final Alarm alarm;
    public final int kind;

    public AlarmRunnable(AlarmListFragment fragment, Alarm alarm, int kind) {
        this.fragment = fragment;
        this.alarm = alarm;
        this.kind = kind;
    }

    @Override
    public void run() {
        AlarmItemAdapter adapter = fragment.adapter;
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).alarm.id == alarm.id) {
                ((RecyclerView) fragment.binding.recyclerView).smoothScrollToPosition(i);
                // Stops at the first match; when the alarm has no row, nothing happens.
                return;
            }
        }
    }
}
