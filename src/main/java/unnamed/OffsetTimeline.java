/*
 * Wraps a Subtitle and shifts its timeline by offset: times passed in have offset subtracted
 * before they reach delegate, and event times coming back have it added. It is also a reusable
 * buffer whose recycle path depends on which constructor built it.
 */
package unnamed;

import java.util.List;
import androidx.media3.extractor.text.Subtitle;

public final class OffsetTimeline extends PooledBuffer implements Subtitle {
    public long offset;
    public Subtitle delegate;
    // 0: recycled into the holder's pool, 1: released through the decoder.
    public final int kind;
    public Object owner;

    public OffsetTimeline(SegmentDecoder owner) {
        super(1);
        this.kind = 1;
        this.owner = owner;
    }

    public OffsetTimeline() {
        super(1);
        this.kind = 0;
    }

    @Override
    public final List getCues(long timeUs) {
        Subtitle timeline = this.delegate;
        // Example: with offset 1000000, a query at 1500000 us asks the delegate about 500000.
        return timeline.getCues(timeUs - this.offset);
    }

    @Override
    public final int getEventTimeCount() {
        Subtitle timeline = this.delegate;
        return timeline.getEventTimeCount();
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        Subtitle timeline = this.delegate;
        return timeline.getNextEventTimeIndex(timeUs - this.offset);
    }

    @Override
    public final long getEventTime(int index) {
        Subtitle timeline = this.delegate;
        return timeline.getEventTime(index) + this.offset;
    }

    @Override
    public final void reset() {
        // Clears the inherited buffer state and drops the delegate, so a new delegate is needed
        // before the next query.
        this.flags = 0;
        this.timeUs = 0L;
        this.skipped = false;
        this.delegate = null;
    }

    @Override
    public final void recycle() {
        // Pooled instances are reset before they re-enter the free list, while decoder-owned ones
        // are passed back whole.
        switch (kind) {
            case 0:
                {
                    BufferPool pool = (BufferPool) ((DecoderHolder) this.owner).pool;
                    reset();
                    pool.freeBuffers.add(this);
                    return;
                }
            default:
                ((SegmentDecoder) this.owner).releaseOutputBuffer(this);
                return;
        }
    }
}
