/*
 * Holds the output surface, its scaling mode and at most one pending task that applies them. reset
 * cancels the task, release also drops the surface, and refresh runs the task early.
 */
package unnamed;

import android.view.Surface;

/**
 * media3 VideoFrameReleaseHelper, reduced: the output surface with its scaling mode, and the
 * task that re-applies them.
 */
public final class FrameRenderer {
    public Surface surface;
    /** Whether frames are being rendered (between start and stop). */
    public boolean enabled;
    /** MediaCodec video scaling mode: 1 scale to fit, 2 scale to fit with cropping. */
    public int scalingMode = 1;
    /** Re-applies the surface settings; null while nothing is pending. */
    public FrameRendererTask task;

    /** Drops the pending task. */
    public void reset() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /** Drops the pending task and lets go of the surface. */
    public void release() {
        reset();
        // reset runs first, so a cancelled task cannot touch the surface after it is cleared.
        surface = null;
    }

    /** Runs the pending task now, when rendering or when forced. */
    public void refresh(boolean force) {
        FrameRendererTask pending = task;
        if (pending != null && (force || enabled)) {
            // The field is cleared before the task runs, so the task runs once, and any new task
            // it installs while running is kept.
            task = null;
            pending.run();
        }
    }
}
