/*
 * Wraps an action with a cancelled flag. Each execute call runs the action unless the flag was set
 * first; cancelling after a run has no effect on it.
 */
package unnamed;

/**
 * An action that can be cancelled until it runs.
 */
public final class RunnableHelper {
    public final Runnable action;
    public boolean cancelled;

    public RunnableHelper(Runnable action) {
        this.action = action;
    }

    /** Runs the helper's action unless it was cancelled. */
    public static void execute(RunnableHelper helper) {
        if (!helper.cancelled) {
            helper.action.run();
        }
    }
}
