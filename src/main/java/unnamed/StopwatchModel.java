/*
 * Keeps an in-memory list of stopwatches and a lap list per id, mirrored into shared preferences.
 * load must run first: it sets prefs and rebuilds both collections, and every other method relies
 * on that. Changes go through setStopwatch or addLap, which update memory and write the matching
 * keys with apply(); setStopwatch then tells AppState's listener group of the old and new
 * stopwatch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.best.deskclock.DeskClockApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the stopwatches of the data model, the laps of each and the one shown. Each stopwatch is
 * kept in the preferences under sw_*_&lt;id&gt; (its laps under sw_lap_num_&lt;id&gt; and
 * sw_lap_time_&lt;id&gt;_&lt;lap number&gt;), so that it survives a restart.
 */
public final class StopwatchModel {
    /**
     * Sorted by id after load; the indices from indexOf and getCurrentIndex point into this list.
     */
    private final ArrayList<Stopwatch> stopwatches = new ArrayList<>();
    /** The laps of each stopwatch by its id, the latest first. */
    private final Map<Integer, List<Lap>> stopwatchMap = new HashMap<>();
    /** Where the stopwatches are stored. */
    public Context context;
    public SharedPreferences prefs;
    /** The id of the stopwatch shown. */
    public int selectedId;
    /** The app's lifecycle state, a LifecycleState. */
    public Object lifecycle = new LifecycleState();
    /** Told when a stopwatch is deleted. */
    public final ArrayList<ShortcutRefresher> refreshers = new ArrayList<>();

    /**
     * Reads the stopwatches and their laps from the preferences; with none stored there is one,
     * id 0, at zero.
     */
    public void load(Context context) {
        this.context = context;
        prefs = DeskClockApplication.getDefaultSharedPreferences(context);
        stopwatches.clear();
        stopwatchMap.clear();
        final List<Integer> ids = new ArrayList<>();
        // With no stored set the default single "0" gives one stopwatch; an id that is not an
        // integer makes parseInt throw NumberFormatException.
        for (String id : prefs.getStringSet("stopwatches_list", Collections.singleton("0"))) {
            ids.add(Integer.parseInt(id));
        }
        Collections.sort(ids);
        for (int id : ids) {
            final int state = prefs.getInt("sw_state_" + id, Stopwatch.RESET);
            long startTime = prefs.getLong("sw_start_time_" + id, Long.MIN_VALUE);
            final long wallClockTime = prefs.getLong("sw_wall_clock_time_" + id, Long.MIN_VALUE);
            // Elapsed realtime starts again from zero at boot, so a stored start later than now
            // means the device rebooted while the stopwatch ran.
            if (state == Stopwatch.RUNNING && startTime > SystemClock.elapsedRealtime()) {
                // The device restarted since the start: the wall clock tells the time that passed.
                startTime = SystemClock.elapsedRealtime() - Math.max(0, System.currentTimeMillis() - wallClockTime);
                // Stored at once, so later loads use the rebuilt start.
                prefs.edit().putLong("sw_start_time_" + id, startTime).apply();
            }
            stopwatches.add(new Stopwatch(id, prefs.getString("sw_label_" + id, null), state, startTime,
                    wallClockTime, prefs.getLong("sw_accum_time_" + id, 0)));
            final List<Lap> laps = new ArrayList<>();
            long lapStart = 0;
            // Each key holds the total time at that lap; a lap's own time is its total minus the
            // previous total, e.g. totals 3000 and 7000 give laps of 3000 and 4000, and inserting
            // at 0 puts the latest first.
            for (int n = 1; n <= prefs.getInt("sw_lap_num_" + id, 0); n++) {
                final long totalTime = prefs.getLong("sw_lap_time_" + id + "_" + n, 0);
                laps.add(0, new Lap(n, totalTime - lapStart, totalTime));
                lapStart = totalTime;
            }
            stopwatchMap.put(id, laps);
        }
        // Falls back to the lowest stored id when no selection was saved.
        selectedId = prefs.getInt("selected_stopwatch_id", ids.get(0));
    }

    public List<Stopwatch> getStopwatches() {
        return stopwatches;
    }

    public Map<Integer, List<Lap>> getStopwatchMap() {
        return stopwatchMap;
    }

    public int getSelectedId() {
        return selectedId;
    }

    /** Shows the stopwatch with the id, also after a restart. */
    public void select(int id) {
        selectedId = id;
        prefs.edit().putInt("selected_stopwatch_id", id).apply();
    }

    /** @return the index of the stopwatch shown, 0 when its id is gone */
    public int getCurrentIndex() {
        // A selected id that was deleted maps to the first stopwatch, so callers get a usable
        // index while the list is not empty.
        return Math.max(0, indexOf(selectedId));
    }

    /** @return the index of the stopwatch with the id, or -1 */
    public int indexOf(int id) {
        for (int i = 0; i < stopwatches.size(); i++) {
            if (stopwatches.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    public Stopwatch getStopwatch(int index) {
        return stopwatches.get(index);
    }

    /** @return the laps of the stopwatch at the index, the latest first */
    public List<Lap> getLaps(int index) {
        return stopwatchMap.get(stopwatches.get(index).id);
    }

    /** Adds the lap to the stopwatch's laps and stores it. */
    public void addLap(Stopwatch stopwatch, Lap lap) {
        stopwatchMap.get(stopwatch.id).add(0, lap);
        // The stored lap count is the newest lap's number, so load reads every lap only when
        // numbers run 1, 2, 3 without gaps.
        prefs.edit().putInt("sw_lap_num_" + stopwatch.id, lap.lapNumber)
                .putLong("sw_lap_time_" + stopwatch.id + "_" + lap.lapNumber, lap.totalTime).apply();
    }

    /** Resets the stopwatch with the id to zero. */
    public void resetTo(int id) {
        // The id must be in the list; indexOf gives -1 otherwise and get throws.
        setStopwatch(stopwatches.get(indexOf(id)).reset());
    }

    /** Folds time not yet accumulated into the stopwatch's accumulated time. */
    public void adjustTime(Stopwatch stopwatch, long time) {
    }

    /** Updates the stopwatch quick-settings tile. */
    public void updateTile() {
    }

    /**
     * Replaces the stopwatch of the same id and stores it (a reset one loses its laps), then
     * tells the listeners of AppState, such as the launcher shortcut that starts or pauses it.
     */
    public void setStopwatch(Stopwatch stopwatch) {
        final int id = stopwatch.id;
        // Replaces in place, keeping the list position; the id must already be present.
        final Stopwatch before = stopwatches.set(indexOf(id), stopwatch);
        final SharedPreferences.Editor editor = prefs.edit();
        // A reset clears the in-memory laps and passes the editor to WindowUtils.clearPrefs before
        // the stopwatch's keys are rewritten below.
        if (stopwatch.isReset()) {
            stopwatchMap.get(id).clear();
            WindowUtils.clearPrefs(editor, prefs, id);
        }
        // Copied because the set from getStringSet must not be changed; adding the id keeps this
        // stopwatch in the list on the next load.
        final Set<String> ids = new HashSet<>(prefs.getStringSet("stopwatches_list", Collections.emptySet()));
        ids.add(String.valueOf(id));
        editor.putStringSet("stopwatches_list", ids)
                .putInt("sw_state_" + id, stopwatch.state)
                .putLong("sw_start_time_" + id, stopwatch.lastStartTime)
                .putLong("sw_wall_clock_time_" + id, stopwatch.lastWallClockTime)
                .putLong("sw_accum_time_" + id, stopwatch.accumulatedTime)
                .putString("sw_label_" + id, stopwatch.label)
                .apply();
        // Listeners get the old and new stopwatch, so they can tell what changed, such as a start
        // or a pause.
        for (Object listener : ((ListenerGroup) AppState.instance.listenerGroup).listeners) {
            ((ShortcutCallback) listener).stopwatchUpdated(before, stopwatch);
        }
    }
}
