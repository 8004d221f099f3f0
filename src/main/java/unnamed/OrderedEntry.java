/*
 * Immutable holder of one int position, fixed at construction.
 */
package unnamed;

/**
 * An entry that remembers its position.
 */
public final class OrderedEntry {
    public final int position;

    public OrderedEntry(int position) {
        this.position = position;
    }
}
