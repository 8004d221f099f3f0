/*
 * Holds one Sample in a public final field and adds no behaviour of its own.
 */
package unnamed;

/**
 * Wraps a sample; ordered by the sample's index.
 */
public final class WrappedEntry {
    public final Sample entry;

    public WrappedEntry(Sample entry) {
        this.entry = entry;
    }
}
