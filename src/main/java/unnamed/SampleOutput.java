/*
 * Implementations get the track's format first. For each sample, its bytes arrive through
 * sampleData before its timing, flags, size and offset arrive through sampleMetadata.
 */
package unnamed;

/**
 * media3 TrackOutput: receives the sample bytes and then the metadata of each sample.
 */
public interface SampleOutput {
    /** Copies length bytes from data's current position and advances it. */
    void sampleData(FrameInfo data, int length);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);

    /**
     * Called once the track's format is known, before its samples.
     */
    void format(Format format);
}
