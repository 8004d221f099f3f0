/*
 * Holds a countdown timer as an immutable value. Each transition returns a new instance with the
 * same id, or the same instance when the change does not apply to the current state. While a timer
 * counts, remainingTime is frozen at lastStartTime and the live value is computed from the
 * elapsed-realtime clock. Once the timer is paused or reset, remainingTime is the live value and
 * lastStartTime is 0. equals and hashCode use only the id, so an old and a new instance of one
 * timer match in collections.
 */
package unnamed;

import android.os.SystemClock;

/**
 * A countdown timer. It is immutable: each change gives a new instance with the same id, and
 * AppState swaps it in. Times are on the elapsed-realtime clock, in milliseconds.
 */
public final class Timer {
    /**
     * The states; only RUNNING, EXPIRED and MISSED count down against the clock.
     */
    public static final int RESET = 0;
    public static final int RUNNING = 1;
    public static final int PAUSED = 2;
    public static final int EXPIRED = 3;
    public static final int MISSED = 4;

    public final int id;
    /** RESET, RUNNING, PAUSED, EXPIRED or MISSED. */
    public final int state;
    /** The length the timer was created with; a reset gives it back. */
    public final long totalLength;
    /** The length now, with the minutes added. */
    public final long length;
    /** When the timer last started to count (running, expired or missed), else 0. */
    public final long lastStartTime;
    /** The time left at lastStartTime, or now for a reset or paused timer; negative past expiry. */
    public final long remainingTime;
    public final String label;

    public Timer(int id, int state, long totalLength, long length, long lastStartTime,
            long remainingTime, String label) {
        this.id = id;
        this.state = state;
        this.totalLength = totalLength;
        this.length = length;
        this.lastStartTime = lastStartTime;
        this.remainingTime = remainingTime;
        this.label = label;
    }

    /** A new timer, reset to its full length. */
    public Timer(int id, long length, String label) {
        // A new timer starts RESET, with its created length, current length and time left all
        // equal, and lastStartTime 0.
        this(id, RESET, length, length, 0, length, label);
    }

    public boolean isReset() {
        return state == RESET;
    }

    public boolean isRunning() {
        return state == RUNNING;
    }

    public boolean isPaused() {
        return state == PAUSED;
    }

    public boolean isExpired() {
        return state == EXPIRED;
    }

    public boolean isMissed() {
        return state == MISSED;
    }

    /** @return the time left now; it goes on counting below 0 once the timer has expired */
    public long getRemainingTime() {
        if (state == RUNNING || state == EXPIRED || state == MISSED) {
            // Example: remainingTime 60_000 and lastStartTime 1_000_000; at elapsedRealtime
            // 1_070_000 this returns 60_000 − 70_000 = −10_000, meaning 10 s past expiry.
            return remainingTime - (SystemClock.elapsedRealtime() - lastStartTime);
        }
        return remainingTime;
    }

    /** @return the elapsed-realtime at which the timer reaches 0 */
    public long getExpirationTime() {
        // For a reset or paused timer lastStartTime is 0, so this sum is just the time left.
        return lastStartTime + remainingTime;
    }

    /** A reset or paused timer counts down from where it stands. */
    public Timer start() {
        // Running, expired and missed timers are returned unchanged.
        if (state != RESET && state != PAUSED) {
            return this;
        }
        return new Timer(id, RUNNING, totalLength, length, SystemClock.elapsedRealtime(), remainingTime, label);
    }

    /** A running timer stops where it stands; an expired or missed one is reset. */
    public Timer pause() {
        if (state == EXPIRED || state == MISSED) {
            return reset();
        }
        if (state != RUNNING) {
            return this;
        }
        // getRemainingTime is read while the state is still RUNNING, so the live value is frozen.
        // Clearing lastStartTime makes later reads return it unchanged.
        return new Timer(id, PAUSED, totalLength, length, 0, getRemainingTime(), label);
    }

    /** A running timer whose time is up rings; it keeps counting the time since. */
    public Timer expire() {
        if (state != RUNNING) {
            return this;
        }
        // lastStartTime and remainingTime stay the same, so getRemainingTime keeps counting into
        // negative values.
        return new Timer(id, EXPIRED, totalLength, length, lastStartTime, remainingTime, label);
    }

    /** An expired timer that rang unanswered until the timer auto-silence. */
    public Timer miss() {
        if (state != EXPIRED) {
            return this;
        }
        return new Timer(id, MISSED, totalLength, length, lastStartTime, remainingTime, label);
    }

    /** Back to the length the timer was created with. */
    public Timer reset() {
        // The state, current length and start time are dropped; only the id, created length and
        // label are kept.
        return new Timer(id, totalLength, label);
    }

    /**
     * Adds a minute to the time left and to the length; an expired or missed timer runs again
     * with one minute left.
     */
    public Timer addMinute() {
        if (state == EXPIRED || state == MISSED) {
            // Counting restarts from now with 60_000 ms left, and the current length also becomes
            // 60_000; the created length is kept for a later reset.
            return new Timer(id, RUNNING, totalLength, 60_000L, SystemClock.elapsedRealtime(), 60_000L, label);
        }
        // Example: a paused timer with 300_000 left and length 600_000 becomes 360_000 and
        // 660_000. For a running timer, adding to the frozen remainingTime also moves the
        // expiration time 60 s later.
        return new Timer(id, state, totalLength, length + 60_000L, lastStartTime, remainingTime + 60_000L, label);
    }

    public Timer setLabel(String newLabel) {
        return new Timer(id, state, totalLength, length, lastStartTime, remainingTime, newLabel);
    }

    /** Two instances are the same timer when their ids match, whatever their state. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Timer && ((Timer) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
