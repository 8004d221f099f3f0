/*
 * Pairs a key with the media source that the owner holds at construction time; the entry keeps
 * that reference even if the owner later reassigns its source.
 */
package unnamed;

public final class KeyedEntry implements KeyedSource {
    public final Object key;
    public MediaSource descriptor;

    public KeyedEntry(Object key, MediaSourceOwner source) {
        this.key = key;
        this.descriptor = source.mediaSource;
    }

    @Override
    public final Object getKey() { return this.key; }

    @Override
    public final MediaSource getDescriptor() { return this.descriptor; }
}
