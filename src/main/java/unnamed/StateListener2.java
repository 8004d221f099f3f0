package unnamed;

/**
 * Callbacks for single frames and for session setup with its collaborators.
 */
public interface StateListener2 {
    void onFrame(FrameInfo frame);
    void onSession(TimeAdjuster adjuster, OutputSink output, TrackIdSource idSource);
}
