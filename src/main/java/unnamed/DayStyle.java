/*
 * Holds SEI messages in a heap ordered by presentation time and passes them to the consumer in
 * time order once more than maxSize are held. add copies the remaining payload out of the caller's
 * frame and advances the frame past it. setMaxSize drains the heap to the new size at once.
 */
package unnamed;

import java.util.PriorityQueue;

/**
 * Reorders SEI messages by presentation time before handing them to the consumer: up to
 * {@link #setMaxSize} messages are held back, and the earliest is released when one more arrives.
 */
public class DayStyle {
    public final MultiCallback consumer;
    public final PriorityQueue<Object[]> pending =
            new PriorityQueue<>((a, b) -> Long.compare((Long) a[0], (Long) b[0]));
    public int maxSize;

    public DayStyle(MultiCallback consumer) {
        this.consumer = consumer;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        flush(maxSize);
    }

    /**
     * Queues the remaining bytes of frameInfo (copied, as the caller reuses its buffer).
     */
    public void add(long presentationTimeUs, FrameInfo frameInfo) {
        int length = frameInfo.bytesLeft();
        byte[] copy = new byte[length];
        System.arraycopy(frameInfo.data, frameInfo.position, copy, 0, length);
        frameInfo.skipBytes(length);
        FrameInfo message = new FrameInfo(length, copy);
        // With maxSize 0 nothing is reordered, and messages go straight through in the order they
        // arrive.
        if (this.maxSize == 0) {
            this.consumer.updateAnimation(presentationTimeUs, message);
            return;
        }
        this.pending.add(new Object[] {presentationTimeUs, message});
        // Example: with maxSize 2, messages at times 30, 10 and 20 arrive; the third add makes
        // three held, so 10 is released, leaving 20 and 30.
        flush(this.maxSize);
    }

    private void flush(int keep) {
        while (this.pending.size() > keep) {
            Object[] head = this.pending.poll();
            this.consumer.updateAnimation((Long) head[0], (FrameInfo) head[1]);
        }
    }
}
