/*
 * Frames arrive as timestamps in timestampQueue, and render walks them oldest first. It converts
 * each one to a presentation time with the offset in force, then releases it through renderClock
 * and callback while renderClock says it is due. The first frame not yet due stops the walk and
 * stays queued for the next render call.
 */
package unnamed;

/**
 * media3 VideoFrameRenderControl, reduced: keeps the timestamps of queued frames and releases
 * each one once it is due. Stream offset and size changes are queued to take effect at the frame
 * they were queued after. Times use Long.MIN_VALUE + 1 as unset.
 */
public final class VideoRenderer {
    private static final long TIME_UNSET = -9223372036854775807L;

    public final LambdaCallback callback;
    /** Also tells which stream is playing. */
    public final FrameReleaseHelper renderClock;
    public final SinkSupplier output;
    public final LongArrayQueue timestampQueue = new LongArrayQueue();
    /** Frame sizes ({@link Size}) by the timestamp they apply from. */
    public final TimedQueue formats = new TimedQueue();
    /** Stream offsets (Long) by the timestamp they apply from. */
    public final TimedQueue offsetQueue = new TimedQueue();
    /** Timestamp of the last frame queued. */
    public long pendingStartUs = TIME_UNSET;
    /** Timestamp of the last frame released. */
    public long lastReleasedTimeUs = TIME_UNSET;
    /** Timestamp of the last frame of the stream, once its end is signalled. */
    public long lastPositionUs = TIME_UNSET;
    /** The offset of the current stream. */
    public long currentPositionUs;

    public VideoRenderer(LambdaCallback callback, FrameReleaseHelper renderClock, SinkSupplier output) {
        this.callback = callback;
        this.renderClock = renderClock;
        this.output = output;
    }

    /** Releases every queued frame that is due at the playback position. */
    public void render(long positionUs, long elapsedRealtimeUs) throws Owner {
        while (timestampQueue.size > 0) {
            long timestampUs = timestampQueue.element();
            // A non-null offset from pollFloor becomes current before the subtraction; a null
            // leaves the earlier offset in force.
            Object offset = offsetQueue.pollFloor(timestampUs);
            if (offset != null) {
                currentPositionUs = (Long) offset;
            }
            // For example, timestamp 1_500_000 with offset 1_000_000 gives a presentation time of
            // 500_000 µs.
            long presentationTimeUs = timestampUs - currentPositionUs;
            if (!renderClock.isDue(presentationTimeUs, positionUs)) {
                return;
            }
            timestampQueue.remove();
            formats.pollFloor(timestampUs);
            lastReleasedTimeUs = timestampUs;
            renderClock.onFrameReleased(presentationTimeUs, elapsedRealtimeUs);
            try {
                // Exceptions from the callback are rethrown as Owner with the cause kept. By then
                // the frame is already dequeued and counted as released.
                callback.onFrameReleased(presentationTimeUs, renderClock.capabilities.nanoTime());
            } catch (RuntimeException e) {
                throw new Owner("Video frame release failed", e);
            }
        }
    }
}
