package unnamed;

/**
 * Immutable value: every field is final and set only in the constructor.
 */
public final class ItemRecord {
    public final PlaybackSource source;
    public final int index;
    public final long positionUs;

    public ItemRecord(final PlaybackSource source, final int index, final long positionUs) {
        this.source = source;
        this.index = index;
        this.positionUs = positionUs;
    }
}
