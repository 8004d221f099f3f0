/*
 * Defines the array-slice contract for an immutable list: a start, an end, whether it is a partial
 * view, and copying out. It also provides an empty iterator, an array-backed factory and a
 * builder.
 */
package unnamed;

import java.util.AbstractList;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;
import com.google.common.collect.UnmodifiableListIterator;

/**
 * An immutable list backed by a slice of an array.
 */
public abstract class ImmutableSegments extends AbstractList {

    /** An iterator over no elements. */
    public static final UnmodifiableIterator EMPTY_ITERATOR = new UnmodifiableIterator() {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new java.util.NoSuchElementException();
        }
    };

    /**
     * Copies the elements into dest from offset on and returns the index after the last one copied.
     */
    public abstract int copyIntoArray(int offset, Object[] dest);

    /** The backing array, or null if the list is not array-backed. */
    public abstract Object[] internalArray();

    /** End (exclusive) of this list's slice of {@link #internalArray()}. */
    public abstract int internalArrayEnd();

    /** Start of this list's slice of {@link #internalArray()}. */
    public abstract int internalArrayStart();

    /** True when the list is a view over a larger array that it does not own. */
    public abstract boolean isPartialView();

    /** Guava's ImmutableList.asImmutableList: the first count elements of the array. */
    public static ImmutableObjectList fromArray(int count, Object[] elements) {
        return new ImmutableObjectList(count, elements);
    }

    /** Collects items for a new list. */
    public static SegmentBuilder builder() {
        return new SegmentBuilder();
    }

    @Override
    public UnmodifiableListIterator listIterator(int index) {
        // Every call copies the whole list into a Guava ImmutableList first, so each list iterator
        // costs O(n).
        return ImmutableList.copyOf(this).listIterator(index);
    }
}
