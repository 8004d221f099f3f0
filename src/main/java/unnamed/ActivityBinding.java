package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the stopwatches of the data model.
 */
public final class ActivityBinding {
    private final List<Stopwatch> stopwatches = new ArrayList<>();
    /** The stopwatches by id. */
    private final Map<Integer, Stopwatch> stopwatchMap = new HashMap<>();
    /** Where the stopwatches are stored. */
    public Context context;
    public SharedPreferences prefs;
    /** The id of the stopwatch shown. */
    public int selectedId;
    /** The app's lifecycle state, a LifecycleState. */
    public Object lifecycle = new LifecycleState();
    /** Told when a stopwatch is deleted. */
    public final ArrayList<ShortcutRefresher> refreshers = new ArrayList<>();

    public ActivityBinding() {
        stopwatches.add(Stopwatch.RESET);
    }

    public List<Stopwatch> getStopwatches() {
        return stopwatches;
    }

    public Map<Integer, Stopwatch> getStopwatchMap() {
        return stopwatchMap;
    }

    public int getSelectedId() {
        return selectedId;
    }

    /** Shows the stopwatch with the id. */
    public void select(int id) {
        selectedId = id;
    }

    /** Resets the stopwatch with the id to zero. */
    public void resetTo(int id) {
    }

    /** Folds time not yet accumulated into the stopwatch's accumulated time. */
    public void adjustTime(Stopwatch stopwatch, long time) {
    }

    /** Updates the stopwatch quick-settings tile. */
    public void updateTile() {
    }

    /** Replaces the (first) stopwatch with the given state. */
    public void setStopwatch(Stopwatch stopwatch) {
        stopwatches.set(0, stopwatch);
    }
}
