/*
 * Abstract collection that mirrors Guava's ImmutableCollection hooks, with array access that
 * defaults to none.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;
import java.util.AbstractCollection;

/**
 * Guava's ImmutableCollection, whose constructor and array members are package-private: the
 * members its subclasses here override or call.
 */
public abstract class ValueCollection extends AbstractCollection {
    @Override
    public abstract UnmodifiableIterator iterator();

    /** The backing array, or null when there is none. */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    /** Copies the elements into dest from offset on; returns the index after the last one. */
    public int copyIntoArray(int offset, Object[] dest) {
        // dest needs room past offset for every element: with offset 2 and three elements, slots 2
        // to 4 are written and 5 is returned.
        for (Object element : this) {
            dest[offset++] = element;
        }
        return offset;
    }

    public boolean isPartialView() {
        return false;
    }

    public ImmutableSegments asList() {
        // Builds the list from size() and a toArray() copy of the elements.
        return ImmutableSegments.fromArray(size(), toArray());
    }
}
