/*
 * An abstract immutable set whose listView returns the elements as a list through asList.
 */
package unnamed;

import java.util.Set;

/** Guava's ImmutableSet, whose constructor is package-private: an immutable {@link ValueCollection} set. */
public abstract class ObjectSet extends ValueCollection implements Set {
    /** The elements as a list (ImmutableSet.asList). */
    public ImmutableSegments listView() {
        return asList();
    }
}
