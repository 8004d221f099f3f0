/*
 * Wraps a runnable so that run forwards to it; a null target throws NullPointerException when run.
 */
package unnamed;

/**
 * A posted callback that runs its target.
 */
public final class PendingCallback implements Runnable {
    public final Runnable target;

    public PendingCallback(Runnable target) {
        this.target = target;
    }

    @Override
    public void run() {
        this.target.run();
    }
}
