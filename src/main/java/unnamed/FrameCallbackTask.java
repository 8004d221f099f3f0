/*
 * Adapts a plain Runnable to a Choreographer frame callback; the frame time is ignored and the
 * task runs once per posting.
 */
package unnamed;

import android.view.Choreographer;

/**
 * Runs a task on the next display frame.
 */
public final class FrameCallbackTask implements Choreographer.FrameCallback {
    public final Runnable task;

    public FrameCallbackTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The frame time is not passed on.
        task.run();
    }
}
