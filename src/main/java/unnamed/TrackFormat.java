/*
 * An array of track formats, with its length stored when the object is built.
 */
package unnamed;

/**
 * media3 TrackGroup: formats of tracks that carry the same content.
 */
public final class TrackFormat {
    public final int length;
    public final Format[] formats;

    public TrackFormat(Format... formats) {
        this.formats = formats;
        // The length is read from the array at construction, so it matches formats.length.
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        // An index outside 0..length−1 throws ArrayIndexOutOfBoundsException.
        return formats[index];
    }
}
