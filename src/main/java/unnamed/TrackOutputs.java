package unnamed;

/**
 * Receives the tracks an extractor finds.
 */
public interface TrackOutputs {
    /**
     * Returns the output for the track with this id, creating it on first use.
     */
    SampleOutput track(int id, int type);
}
