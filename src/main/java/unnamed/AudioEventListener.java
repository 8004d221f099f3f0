package unnamed;

/**
 * media3 AudioRendererEventListener: audio events, delivered on the dispatcher's handler.
 */
public interface AudioEventListener {
    /** The audio track ran out of data. */
    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    /** An audio track event for the track with the given configuration; event 3 is its release. */
    void onAudioTrackEvent(int event, Object trackConfig);
}
