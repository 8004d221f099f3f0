/*
 * Records the latest event time per flag, stamps that time onto the event, then hands the event to
 * a handler built from the looper's thread.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

/**
 * media3 DefaultAnalyticsCollector, reduced: sends analytics events, each with the time it
 * happened, to its listeners.
 */
public final class PlayerController {
    public final ThreadCallbackHandler eventSource;
    /** The time of the last event of each flag. */
    public final SparseArray<Object> eventTimes = new SparseArray<>();

    public PlayerController(Looper looper) {
        this.eventSource = new ThreadCallbackHandler(looper.getThread());
    }

    /** The event time for an event happening now: elapsed realtime in ms. */
    public Object currentState() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * The time is stored and set on the event before dispatch, so listeners see it; a repeated
     * flag replaces the earlier entry.
     */
    public void notifyEvent(Object eventTime, int eventFlag, EventFactory event) {
        eventTimes.put(eventFlag, eventTime);
        event.eventTime = eventTime;
        eventSource.dispatch(eventFlag, event);
    }
}
