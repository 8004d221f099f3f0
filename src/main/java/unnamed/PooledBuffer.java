/*
 * Abstract buffer: flags, timeUs and skipped start at zero or false, the kind argument is not
 * stored, and subclasses supply reset and recycle.
 */
package unnamed;

/**
 * media3 DecoderOutputBuffer, as {@link OffsetTimeline} extends it: the buffer's flags, time and
 * skip mark, cleared by reset and handed back by recycle.
 */
public abstract class PooledBuffer {
    public int flags;
    public long timeUs;
    public boolean skipped;

    public PooledBuffer(int kind) {
    }

    public abstract void reset();

    public abstract void recycle();
}
