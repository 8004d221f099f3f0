/*
 * A base for vsync-driven callbacks; subclasses keep the Choreographer they post through in the
 * shared field.
 */
package unnamed;

import android.view.Choreographer;

/**
 * media3 video frame release: runs on each vsync through the Choreographer it posts itself to.
 */
public abstract class FrameScheduler implements Choreographer.VsyncCallback {
    public Choreographer choreographer;
}
