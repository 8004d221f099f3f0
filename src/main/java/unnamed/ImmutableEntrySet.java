/*
 * Presents a map's keys and values, stored alternately in one array, as a set of entries. Each
 * iterator builds a fresh array of immutable entries.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;
import java.util.AbstractMap;

/** Guava's RegularImmutableMap.EntrySet (package-private there): the entries of an {@link ArrayImmutableMap}. */
public final class ImmutableEntrySet extends ObjectSet {
    public final ArrayImmutableMap map;
    public final Object[] alternatingEntries;
    public final int size;

    public ImmutableEntrySet(ArrayImmutableMap map, Object[] alternatingEntries, int size) {
        this.map = map;
        this.alternatingEntries = alternatingEntries;
        this.size = size;
    }

    @Override
    public UnmodifiableIterator iterator() {
        return entryIterator();
    }

    public UnmodifiableIterator entryIterator() {
        // A new array and new entries are built for every iteration, so iterating costs O(size) in
        // allocations.
        Object[] entries = new Object[size];
        for (int i = 0; i < size; i++) {
            // Entry i takes the key at 2i and the value at 2i+1. For example, [k0, v0, k1, v1]
            // with size 2 gives (k0,v0) and (k1,v1).
            entries[i] = new AbstractMap.SimpleImmutableEntry(alternatingEntries[2 * i], alternatingEntries[2 * i + 1]);
        }
        return Iterators.forArray(entries);
    }

    @Override
    public int size() {
        return size;
    }
}
