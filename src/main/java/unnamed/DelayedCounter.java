/*
 * Shared countdown state guarded by lock: remaining holds the count, stopped marks the end, and
 * failure keeps the cause when it ended in error. Both end methods call notifyAll, so they must
 * run while holding lock, or the call throws IllegalMonitorStateException.
 */
package unnamed;

/**
 * A countdown that completes when it reaches zero and fails when counted down too often.
 * Guarded by {@link #lock}; once stopped it ignores further counts.
 */
public final class DelayedCounter {
    public final Object lock = new Object();
    public long remaining;
    public boolean stopped;
    public Throwable failure;

    public DelayedCounter(long count) {
        this.remaining = count;
    }

    /** Reached zero: stops and wakes the waiting threads. Called under the lock. */
    public void complete() {
        stopped = true;
        lock.notifyAll();
    }

    /** Stops with the failure and wakes the waiting threads. Called under the lock. */
    public void fail(Throwable throwable) {
        failure = throwable;
        stopped = true;
        lock.notifyAll();
    }
}
