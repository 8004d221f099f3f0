package unnamed;

/**
 * A decoded video frame queued on a {@link VideoSink} until it is released.
 */
public interface FrameBuffer {
}
