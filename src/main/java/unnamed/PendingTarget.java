/*
 * Abstract view of a sample queue's DRM state and reset. holder, key and owner are public so that
 * releasing code can read and overwrite them, and subclasses implement cancel.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

/**
 * A media3 SampleQueue's fields (private) that DispatchRunnable case 18 releases.
 */
public abstract class PendingTarget {
    /** The DRM session in use, or null. */
    public DrmSession holder;
    public DrmSessionEventListener.EventDispatcher key;
    /** The downstream format. */
    public Object owner;

    /** Resets the queue, dropping its samples when the argument is true. */
    public abstract void cancel(boolean resetUpstreamFormat);
}
