/*
 * Single-method callback for a page that runs its pending work on demand.
 */
package unnamed;

/**
 * A page whose pending work runs when posted (DispatchRunnable case 20).
 */
public interface DeferredPage {
    void runPending();
}
