/*
 * Holds one untyped details field, the item's local configuration, for a source factory to read.
 */
package unnamed;

/** media3 MediaItem, as a {@link SourceFactory} reads it: its local configuration. */
public final class MediaEntry {
    public Object details;
}
