package unnamed;

import android.os.SystemClock;

/**
 * The stopwatch: running or paused, and the time accumulated before the last start.
 */
public final class Stopwatch {
    public static final Stopwatch RESET = new Stopwatch(false, Long.MIN_VALUE, 0);

    public final boolean running;
    /** Elapsed realtime of the last start, Long.MIN_VALUE when never started. */
    public final long lastStartTime;
    public final long accumulatedTime;
    /** The stopwatch's id and label, where several are kept. */
    public int id;
    public String label;

    public Stopwatch(boolean running, long lastStartTime, long accumulatedTime) {
        this.running = running;
        this.lastStartTime = lastStartTime;
        this.accumulatedTime = accumulatedTime;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isReset() {
        return !running && accumulatedTime == 0;
    }

    public boolean isPaused() {
        return !running && accumulatedTime > 0;
    }

    /** @return the time accumulated, with the time since the last start while running */
    public long getLapTime() {
        return running ? accumulatedTime + SystemClock.elapsedRealtime() - lastStartTime : accumulatedTime;
    }

    /** @return a stopped stopwatch at zero */
    public Stopwatch reset() {
        return RESET;
    }
}
