package unnamed;

/**
 * media3 DefaultVideoFrameProcessor.Factory: the frame processor settings a video graph is built
 * with; the defaults apply.
 */
public final class FrameProcessorFactory {
}
