/*
 * Presents a map's keys as a set. Iteration comes from the key list, while membership and size go
 * to the map.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

/** Guava's RegularImmutableMap.KeySet (package-private there): the keys of an {@link ArrayImmutableMap}. */
public final class ImmutableKeySet extends ObjectSet {
    public final ArrayImmutableMap map;
    public final KeysOrValuesList keys;

    public ImmutableKeySet(ArrayImmutableMap map, KeysOrValuesList keys) {
        this.map = map;
        this.keys = keys;
    }

    @Override
    public UnmodifiableIterator iterator() {
        return keys.iterator();
    }

    @Override
    public boolean contains(Object object) {
        // Membership is a map lookup, not a scan of the key list.
        return map.get(object) != null;
    }

    @Override
    public int size() {
        return map.size();
    }
}
