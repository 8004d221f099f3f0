/*
 * Holds the buffer pool in a public field that its users set and read.
 */
package unnamed;

/** The owner of a pool of {@link OffsetTimeline} buffers. */
public final class DecoderHolder {
    public BufferPool pool;
}
