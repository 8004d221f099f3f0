/*
 * Ties the alarm list page to storage. It creates and saves alarms on the disk executor, then
 * posts back to the main thread to update the list. It rewrites an alarm's tag links and saves the
 * manual order. Edits and scheduling go through the AlarmNotifier, which is either given or built
 * here with this controller. Row drags change the adapter's list in place, and commitReorder later
 * writes the order that results. selectedAlarm is the one mutable field.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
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
    /** Opens the quick "new alarm" dialog and shows each saved alarm in the list. */
    public final RepeatTimePickerCallback timePickerCallback = new RepeatTimePickerCallback(this);

    public AlarmController(Context context, SharedPreferences prefs, AlarmListFragment fragment, AlarmNotifier notifier) {
        this.context = context;
        this.prefs = prefs;
        this.fragment = fragment;
        this.notifier = notifier;
    }

    /**
     * Makes its own notifier, in the controller role, over the list's scroll view.
     */
    public AlarmController(Context context, SharedPreferences prefs, AlarmListFragment fragment, ViewGroup scroll) {
        this.context = context;
        this.prefs = prefs;
        this.fragment = fragment;
        // The notifier is given this controller, so the two refer to each other from construction
        // on.
        this.notifier = new AlarmNotifier(context, this, scroll);
    }

    /**
     * @return a new, enabled alarm at the given time, not saved yet
     */
    public Alarm createAlarm(int hour, int minute) {
        // Starts enabled so it rings once saved. Its id stays INVALID_ID until saveAlarm inserts
        // it.
        Alarm alarm = new Alarm(hour, minute);
        alarm.enabled = true;
        return alarm;
    }

    /**
     * Inserts the new alarm off the main thread, schedules its next instance (with the toast of
     * its time), then reloads the list and shows the alarm in it.
     */
    public void saveAlarm(Alarm alarm) {
        final ContentResolver resolver = context.getContentResolver();
        // The insert and the scheduling run on the disk executor. The callback and the list reload
        // are posted to the main thread, so they run only after the row exists and the alarm holds
        // its new id.
        AppExecutors.diskIO.execute(() -> {
            Alarm.addAlarm(resolver, alarm);
            // Runs after addAlarm so the notifier sees the alarm's id, with the toast on.
            notifier.update(alarm, true, false);
            AppExecutors.mainHandler.post(() -> {
                timePickerCallback.accept(alarm);
                fragment.reload();
            });
        });
    }

    /**
     * Links the alarm to the tags with the ids in place of its current tags (null for none), off
     * the main thread.
     */
    public void setTags(Alarm alarm, HashSet tagIds) {
        final ContentResolver resolver = context.getContentResolver();
        // Copies the set before handing it to the disk thread, so later changes to the caller's
        // set don't reach this write. Null becomes an empty list, which leaves the alarm with no
        // tags.
        final List<Long> ids = tagIds == null ? new ArrayList<>() : new ArrayList<Long>(tagIds);
        AppExecutors.diskIO.execute(() -> {
            // Removes every existing link of the alarm first, so the given ids replace its tags
            // rather than add to them.
            resolver.delete(AlarmTagLinks.CONTENT_URI, "alarm_id=?", new String[] {String.valueOf(alarm.id)});
            for (long tagId : ids) {
                AlarmTag.addTagToAlarm(resolver, alarm.id, tagId);
            }
        });
    }

    /**
     * Stores the changed alarm and schedules its next instance again, with the toast of its time
     * when popToast is true.
     */
    public void apply(Alarm alarm, boolean popToast) {
        notifier.update(alarm, popToast, false);
    }

    /**
     * Shows a day button of the quick "new alarm" dialog as chosen or not.
     */
    public void updateDayButton(MaterialButton button, boolean checked) {
        // A day that is not chosen is dimmed to 60% opacity instead of hidden.
        button.setAlpha(checked ? 1f : 0.6f);
    }

    /**
     * Shows the date on the date button of the quick "new alarm" dialog.
     */
    public static void updateButtonText(MaterialButton button, Calendar date) {
        // Uses the medium date style of the default locale.
        button.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(date.getTime()));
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
        // Positions outside the list are ignored, so a stale drag step changes nothing.
        if (from < 0 || to < 0 || from >= adapter.items.size() || to >= adapter.items.size()) {
            return;
        }
        // Example: rows A, B, C with from 0 and to 2. Removing gives B, C; adding at 2 gives B, C,
        // A, which is the move notifyItemMoved reports.
        adapter.items.add(to, adapter.items.remove(from));
        adapter.notifyItemMoved(from, to);
    }

    /**
     * Lifts the dragged row above the others; the swipe callback's clearView lowers it again.
     */
    public void startDrag(RecyclerView.ViewHolder holder) {
        // Lifts the row by 6 dp, converted to pixels for the device's display.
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
        // Example: three rows get sortOrder 2, 1 and 0 from top to bottom, so a largest-first sort
        // gives the dragged order back.
        for (int i = 0; i < count; i++) {
            alarms.get(i).sortOrder = count - 1 - i;
        }
        final ContentResolver resolver = context.getContentResolver();
        // Every alarm in the list is written, even one whose place did not change, and updateAlarm
        // also stamps each one's modifiedTime.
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
            // Writes at info level under the logger's tag.
            Log.i(tag, message);
        }
    }
}
