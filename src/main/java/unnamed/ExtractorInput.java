/*
 * Hands out sequential track ids, with the id string prefixed by the program number when one is
 * given.
 */
package unnamed;

/**
 * Gives the tracks of a stream their ids: call {@link #generateNewId} before reading
 * {@link #trackId} and {@link #trackType} (the format id, "prefix/trackId").
 */
public class ExtractorInput {
    public final String prefix;
    public final int firstTrackId;
    public final int trackIdIncrement;
    /**
     * Integer.MIN_VALUE marks that generateNewId has not run yet.
     */
    public int trackId = Integer.MIN_VALUE;
    public String trackType;

    public ExtractorInput(int programNumber, int firstTrackId, int trackIdIncrement) {
        this.prefix = programNumber != Integer.MIN_VALUE ? programNumber + "/" : "";
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }

    public void generateNewId() {
        // The first call yields firstTrackId and later calls add the increment: program 3, first
        // 1, step 2 gives ids 1 and 3, types 3/1 and 3/3.
        this.trackId = this.trackId == Integer.MIN_VALUE ? this.firstTrackId : this.trackId + this.trackIdIncrement;
        this.trackType = this.prefix + this.trackId;
    }

    /**
     * Throws IllegalStateException when no id was generated yet.
     */
    public void checkInitialized() {
        if (this.trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
