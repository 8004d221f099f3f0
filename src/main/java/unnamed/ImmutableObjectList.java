/*
 * An immutable list backed by an Object array whose first count slots are the elements, starting
 * at index 0. The constructor keeps the given array without copying it, and internalArray returns
 * that same array, so no one may change it afterwards. EMPTY is a shared zero-length instance.
 */
package unnamed;

import java.util.Objects;
import com.google.common.base.Preconditions;

public final class ImmutableObjectList extends ImmutableSegments {
    public final transient Object[] values;
    public final transient int count;

    public ImmutableObjectList(int size, Object[] elements) {
        super();
        this.values = elements;
        this.count = size;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dest) {
        System.arraycopy(this.values, 0, dest, offset, this.count);
        // Returns the index just past the copied block: copying 3 elements at offset 2 fills
        // dest[2] to dest[4] and returns 5.
        return this.count + offset;
    }

    @Override
    public final Object[] internalArray() {
        return this.values;
    }

    @Override
    public final int internalArrayEnd() {
        return this.count;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.count);
        Object e = this.values[index];
        // A null slot below count throws NullPointerException instead of being returned.
        Objects.requireNonNull(e);
        return e;
    }

    @Override
    public final int size() {
        return this.count;
    }
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(0, new Object[0]);

}
