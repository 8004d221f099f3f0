/*
 * Adapts AbstractList so subclasses only supply count() and removeItem(), to which the final
 * size() and remove(int) forward.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class CountedList extends AbstractList implements List {
    public CountedList() {}

    @Override
    public final Object remove(int index) {
        return removeItem(index);
    }

    @Override
    public final int size() {
        return this.count();
    }

    public abstract int count();

    public abstract Object removeItem(int index);

    public CountedList(int unused) {}
}
