package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the stopwatches of the data model.
 */
public final class ActivityBinding {
    private final List<Stopwatch> stopwatches = new ArrayList<>();

    public ActivityBinding() {
        stopwatches.add(Stopwatch.RESET);
    }

    public List<Stopwatch> getStopwatches() {
        return stopwatches;
    }

    /** Replaces the (first) stopwatch with the given state. */
    public void setStopwatch(Stopwatch stopwatch) {
        stopwatches.set(0, stopwatch);
    }
}
