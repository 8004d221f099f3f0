/*
 * Immutable set that keeps its elements twice. The array elements serves iteration, size, copying
 * and list views. hashTable is an open-addressing table probed linearly by contains. The hash
 * code, mask and count are supplied precomputed by the caller, so none is derived here. EMPTY_SET
 * has an empty table, which makes contains return false without hashing.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

/**
 * An immutable set backed by an element array and an open-addressing hash table.
 */
public final class RegularImmutableSet extends ObjectSet {
    /** Backing storage for the element array. */
    public final transient Object[] elements;

    /** Precomputed hash code of the set. */
    public final transient int hashCodeValue;

    /** The hash table itself. */
    public final transient Object[] hashTable;

    /** Mask applied to hash table indices. */
    public final transient int tableMask;

    /** The number of elements in the set. */
    public final transient int elementCount;

    public static final Object[] EMPTY_ARRAY = new Object[0];

    public static final RegularImmutableSet EMPTY_SET =
            new RegularImmutableSet(0, 0, 0,
                    EMPTY_ARRAY,
                    EMPTY_ARRAY);

    public RegularImmutableSet(int hashCodeValue,
                        int tableMask,
                        int elementCount,
                        Object[] elements,
                        Object[] hashTable) {
        this.elements = elements;
        this.hashCodeValue = hashCodeValue;
        this.hashTable = hashTable;
        this.tableMask = tableMask;
        this.elementCount = elementCount;
    }
    @Override
    public boolean contains(Object object) {
        Object[] hashTable = this.hashTable;
        int tableMask = this.tableMask;
        // Null is never a member, and an empty table has no slot to probe, so both cases return
        // false at once.
        if (object != null && hashTable.length != 0) {
            int index = FontRetrievalCallback.smearedHash(object);
            while (true) {
                // Linear probing wraps with the mask: with tableMask 7, index 8 goes back to 0.
                // The search stops only at a null slot or a match, so the table must keep at least
                // one null slot.
                index &= tableMask;
                Object candidate = hashTable[index];
                if (candidate == null) {
                    return false;
                } else if (candidate.equals(object)) {
                    return true;
                }
                index++;
            }
        }

        return false;
    }

    @Override
    public UnmodifiableIterator iterator() {
        return this.listView().listIterator(0);
    }

    @Override
    public Object[] internalArray() {
        return this.elements;
    }

    @Override
    public int internalArrayStart() {
        return 0;
    }

    @Override
    public int internalArrayEnd() {
        return this.elementCount;
    }

    @Override
    public int copyIntoArray(int offset, Object[] otherArray) {
        Object[] elements = this.elements;
        int elementCount = this.elementCount;
        // Copies only the first elementCount entries and returns the next free offset; e.g. offset
        // 2 with 3 elements returns 5.
        System.arraycopy(elements, 0, otherArray, offset, elementCount);
        return offset + elementCount;
    }

    @Override
    public int size() {
        return this.elementCount;
    }

    @Override
    public int hashCode() {
        return this.hashCodeValue;
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public ImmutableSegments asList() {
        Object[] elements = this.elements;
        // The list is built over the first elementCount entries of the same array, so it follows
        // the array order used by iteration.
        return ImmutableSegments.fromArray(this.elementCount, elements);
    }
}
