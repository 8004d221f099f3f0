/*
 * Mutable one-field holder; the runnable can be reassigned after construction.
 */
package unnamed;

/**
 * Holds a runnable until it has run; null once done.
 */
public final class PendingRunnable {
    public Runnable runnable;

    public PendingRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}
