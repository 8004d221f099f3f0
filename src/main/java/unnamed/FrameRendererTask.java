/*
 * Wraps an action that can be cancelled. Cancelling before run suppresses the action; after that,
 * cancel has no effect on an action that has already run.
 */
package unnamed;

/**
 * A pending piece of frame-rendering work that can be cancelled before it runs.
 */
public final class FrameRendererTask implements Runnable {
    private final Runnable action;
    private boolean cancelled;

    public FrameRendererTask(Runnable action) {
        this.action = action;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        // Nothing resets the flag, so once cancelled the action never runs.
        if (!cancelled) {
            action.run();
        }
    }
}
