package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts on the rows of the alarm list: opens an alarm for editing, picks its time, saves it
 * through the notifier.
 */
public class AlarmController {
    public static final Logger LOGGER = new Logger("AlarmController");

    public final Context context;
    public final SharedPreferences prefs;
    public final AlarmListFragment fragment;
    public final AlarmNotifier notifier;
    /** The alarm whose time is being picked, or that was last opened. */
    public Alarm selectedAlarm;

    public AlarmController(Context context, SharedPreferences prefs, AlarmListFragment fragment, AlarmNotifier notifier) {
        this.context = context;
        this.prefs = prefs;
        this.fragment = fragment;
        this.notifier = notifier;
    }

    /**
     * Opens the alarm for editing.
     */
    public void handleAlarm(Alarm alarm, boolean fromTimePicker) {
        selectedAlarm = alarm;
        fragment.editAlarm(alarm, fromTimePicker);
    }

    /**
     * Moves the row at from to to in the list, one drag step at a time.
     */
    public void moveItem(int from, int to) {
        final AlarmItemAdapter adapter = fragment.adapter;
        if (from < 0 || to < 0 || from >= adapter.items.size() || to >= adapter.items.size()) {
            return;
        }
        adapter.items.add(to, adapter.items.remove(from));
        adapter.notifyItemMoved(from, to);
    }

    /**
     * Lifts the dragged row above the others; the swipe callback's clearView lowers it again.
     */
    public void startDrag(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationZ(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Called once when a row starts to be swiped away.
     */
    public void onSwipeStarted() {
        LOGGER.log("Swiping alarm.");
    }

    /**
     * Saves the order the rows were dragged into: the first row gets the highest sortOrder, as
     * the custom order sorts by sortOrder, largest first (SortKeyComparator 0).
     */
    public void commitReorder() {
        final List<Alarm> alarms = new ArrayList<>();
        for (AlarmHolder item : fragment.adapter.items) {
            alarms.add(item.alarm);
        }
        final int count = alarms.size();
        for (int i = 0; i < count; i++) {
            alarms.get(i).sortOrder = count - 1 - i;
        }
        final ContentResolver resolver = context.getContentResolver();
        AppExecutors.diskIO.execute(() -> {
            for (Alarm alarm : alarms) {
                alarm.updateAlarm(resolver);
            }
        });
    }

    /**
     * A log under one tag.
     */
    public static final class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            Log.i(tag, message);
        }
    }
}
