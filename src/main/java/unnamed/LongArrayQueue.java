/*
 * A ring-buffer queue of longs whose reads advance head and wrap it with the mask.
 */
package unnamed;

/**
 * media3 LongArrayQueue: a FIFO of longs in a ring buffer whose capacity is a power of two, so
 * indexes wrap with {@link #mask}. Callers that add grow {@link #values} themselves when full.
 */
public final class LongArrayQueue {
    public int head;
    public int tail = -1;
    public int size;
    /**
     * Always one less than values.length (15 for 16 slots), so index & mask wraps any index into
     * the array.
     */
    public int mask = 15;
    public long[] values = new long[16];

    /** The oldest value; the queue must not be empty. */
    public long element() {
        if (size == 0) {
            throw new java.util.NoSuchElementException();
        }
        return values[head];
    }

    /** Removes and returns the oldest value; the queue must not be empty. */
    public long remove() {
        long value = element();
        // + binds tighter than &, so this is (head + 1) & mask; e.g. head 15 becomes 0.
        head = head + 1 & mask;
        size--;
        return value;
    }
}
