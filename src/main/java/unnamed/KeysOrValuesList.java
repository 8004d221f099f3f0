/*
 * A read-only list view over a flat array that holds keys at even indexes and values at odd ones.
 * The offset picks which half is viewed, and size counts pairs, not array cells.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;

/**
 * Guava's RegularImmutableMap.KeysOrValuesAsList (package-private there): the keys (offset 0) or
 * the values (offset 1) of an array of alternating keys and values.
 */
public final class KeysOrValuesList extends ValueCollection {
    public final Object[] alternatingEntries;
    public final int offset;
    public final int size;

    public KeysOrValuesList(Object[] alternatingEntries, int offset, int size) {
        this.alternatingEntries = alternatingEntries;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public UnmodifiableIterator iterator() {
        // Copies the chosen half into a new array in pair order; e.g. with offset 1 and size 2,
        // the items are alternatingEntries[1] and alternatingEntries[3].
        Object[] items = new Object[size];
        for (int i = 0; i < size; i++) {
            items[i] = alternatingEntries[2 * i + offset];
        }
        return Iterators.forArray(items);
    }

    @Override
    public int size() {
        return size;
    }
}
