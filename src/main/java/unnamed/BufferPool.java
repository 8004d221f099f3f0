/*
 * Keeps free OffsetTimeline buffers in a deque for its owner to take and return.
 */
package unnamed;

import java.util.ArrayDeque;

/** A pool of free output buffers. */
public final class BufferPool {
    public final ArrayDeque<OffsetTimeline> freeBuffers = new ArrayDeque<>();
}
