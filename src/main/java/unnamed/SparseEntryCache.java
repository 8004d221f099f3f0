/*
 * Returns the CacheEntry stored for an int key. On first request it creates and stores an empty
 * entry, so later calls get that same object; entries must be set before use.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Set;

public final class SparseEntryCache {
    public SparseArray entries;
    public int flags;
    public Set keys;

    public final CacheEntry getOrCreateEntry(int key) {
        SparseArray sparseArray = this.entries;
        CacheEntry entry = (CacheEntry) sparseArray.get(key);
        if (entry == null) {
            entry = new CacheEntry();
            sparseArray.put(key, entry);
        }
        return entry;
    }
}
