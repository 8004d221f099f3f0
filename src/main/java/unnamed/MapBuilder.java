/*
 * Collects map entries into a flat array of alternating keys and values, then builds an
 * open-addressing hash table of key positions. putEntries grows the array one pair at a time when
 * it is full; build hashes each key with smear and probes linearly to a free cell.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * Guava's ImmutableMap.Builder as {@link ArrayImmutableMap#copyOf} uses it (its table building is
 * package-private): collects entries, then builds the map with an int hash table.
 */
public final class MapBuilder {
    public Object[] alternatingEntries;
    public int size;

    public MapBuilder(int capacity, int kind) {
        this.alternatingEntries = new Object[2 * capacity];
    }

    public void putEntries(Set entries) {
        for (Object object : entries) {
            Map.Entry entry = (Map.Entry) object;
            if (2 * size + 2 > alternatingEntries.length) {
                alternatingEntries = Arrays.copyOf(alternatingEntries, 2 * size + 2);
            }
            alternatingEntries[2 * size] = entry.getKey();
            alternatingEntries[2 * size + 1] = entry.getValue();
            size++;
        }
    }

    /** The map; each table cell holds the index of a key, -1 when empty. */
    public ArrayImmutableMap build(boolean throwIfDuplicateKeys) {
        int[] table = null;
        // With zero or one entries no table is made, and null is passed on.
        if (size > 1) {
            // The size is a power of two above twice the entry count, so & (length - 1) wraps;
            // e.g. size 5 gives highestOneBit 4 and 16 cells.
            table = new int[Integer.highestOneBit(size) * 4];
            Arrays.fill(table, -1);
            for (int i = 0; i < size; i++) {
                int h = FontRetrievalCallback.smear(alternatingEntries[2 * i].hashCode());
                while (table[h & (table.length - 1)] != -1) {
                    // Linear probing; a free cell always exists, because the table has more than
                    // twice as many cells as entries.
                    h++;
                }
                // Stores 2 * i, the key's position in alternatingEntries, so its value sits at the
                // next index.
                table[h & (table.length - 1)] = 2 * i;
            }
        }
        return new ArrayImmutableMap(table, alternatingEntries, size);
    }
}
