/*
 * Immutable value for one stopwatch: callers replace it with the copy that start, pause, reset or
 * setLabel returns, then hand that copy to the store to save. Running time is accumulatedTime plus
 * the elapsed-realtime gap since lastStartTime, so only a running stopwatch's reading moves with
 * the clock.
 */
package unnamed;

import android.os.SystemClock;

/**
 * One stopwatch: reset, running or paused, and the time accumulated before the last start. A
 * stopwatch never changes: start, pause and reset give a new one with the same id and label.
 */
public final class Stopwatch {
    /** The states, as stored under sw_state_&lt;id&gt;. */
    public static final int RESET = 0;
    public static final int RUNNING = 1;
    public static final int PAUSED = 2;

    public final int id;
    /** The name the user gave the stopwatch, or null. */
    public final String label;
    public final int state;
    /** Elapsed realtime of the last start, Long.MIN_VALUE when not running. */
    public final long lastStartTime;
    /** Wall clock time of the last start, to carry a running stopwatch across a reboot. */
    public final long lastWallClockTime;
    public final long accumulatedTime;

    public Stopwatch(int id, String label, int state, long lastStartTime, long lastWallClockTime,
            long accumulatedTime) {
        this.id = id;
        this.label = label;
        this.state = state;
        this.lastStartTime = lastStartTime;
        this.lastWallClockTime = lastWallClockTime;
        this.accumulatedTime = accumulatedTime;
    }

    public boolean isRunning() {
        return state == RUNNING;
    }

    public boolean isReset() {
        return state == RESET;
    }

    public boolean isPaused() {
        return state == PAUSED;
    }

    /** @return the time accumulated, with the time since the last start while running */
    public long getElapsedTime() {
        // Example: accumulated 5000 ms, started at realtime 100000, now 103000 gives 8000 ms;
        // paused or reset returns accumulatedTime as is.
        return isRunning() ? accumulatedTime + SystemClock.elapsedRealtime() - lastStartTime : accumulatedTime;
    }

    /** @return this stopwatch running from now on, or itself when it runs already */
    public Stopwatch start() {
        // Both clocks are captured: elapsed realtime for timing, and the wall clock so a load
        // after a reboot can rebuild the start.
        return isRunning() ? this : new Stopwatch(id, label, RUNNING, SystemClock.elapsedRealtime(),
                System.currentTimeMillis(), accumulatedTime);
    }

    /** @return this stopwatch paused at its elapsed time, or itself when it does not run */
    public Stopwatch pause() {
        // getElapsedTime is folded into the accumulated time before both start times are cleared
        // to Long.MIN_VALUE, so no running time is lost.
        return isRunning() ? new Stopwatch(id, label, PAUSED, Long.MIN_VALUE, Long.MIN_VALUE, getElapsedTime()) : this;
    }

    /** @return this stopwatch stopped at zero */
    public Stopwatch reset() {
        // Always a new object, even when already reset; the label is kept.
        return new Stopwatch(id, label, RESET, Long.MIN_VALUE, Long.MIN_VALUE, 0);
    }

    public Stopwatch setLabel(String label) {
        // State and times are kept, so a running stopwatch keeps running under its new label.
        return new Stopwatch(id, label, state, lastStartTime, lastWallClockTime, accumulatedTime);
    }
}
