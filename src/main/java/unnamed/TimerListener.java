package unnamed;

/**
 * Told by AppState when a timer is added, removed or changed.
 */
public interface TimerListener {

    /** A timer was added. */
    void onTimerAdded(Timer timer);

    /** A timer was removed. */
    void onTimerRemoved(Timer timer);

    /** A timer changed from oldTimer to newTimer (the same id). */
    void onTimerUpdated(Timer oldTimer, Timer newTimer);
}
