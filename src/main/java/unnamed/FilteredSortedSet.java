/*
 * Shows only the elements of a backing set that pass a predicate, with both held by
 * FilteredCollection, while keeping SortedSet behaviour. Every method casts the backing set to
 * SortedSet, so it must be one. The range views wrap the matching range of the backing set with
 * the same predicate. first and last scan the backing set until an element passes.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import com.google.common.base.Predicate;

public final class FilteredSortedSet extends FilteredCollection implements
                                                               SortedSet {
    public FilteredSortedSet(Set unfiltered, Predicate predicate) {
        super(unfiltered, predicate);
    }

    @Override
    public Comparator comparator() {
        return ((SortedSet) this.unfiltered).comparator();
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        // The new view has its own range but keeps the same predicate, so narrowing a filtered set
        // stays filtered.
        return new FilteredSortedSet((SortedSet) ((SortedSet) this.unfiltered).subSet(fromElement, toElement), this.predicate);
    }

    @Override
    public SortedSet headSet(Object toElement) {
        return new FilteredSortedSet((SortedSet) ((SortedSet) this.unfiltered).headSet(toElement), this.predicate);
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new FilteredSortedSet((SortedSet) ((SortedSet) this.unfiltered).tailSet(fromElement), this.predicate);
    }

    @Override
    public Object first() {
        // Walks the backing set in ascending order and returns the first element that matches. If
        // nothing matches, including when the set is empty, it throws NoSuchElementException.
        Iterator iterator = this.unfiltered.iterator();

        Object element;
        do {
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }

            element = iterator.next();
        } while (!this.predicate.apply(element));

        return element;
    }

    @Override
    public Object last() {
        SortedSet sortedSet = (SortedSet) this.unfiltered;

        while (true) {
            Object element = sortedSet.last();
            if (this.predicate.apply(element)) {
                return element;
            }

            // A miss narrows the set to the elements strictly below that element. For example,
            // with an even-number predicate over {1, 2, 3}, 3 fails, headSet(3) is {1, 2}, and 2
            // is returned. If nothing matches, the set empties and last() throws
            // NoSuchElementException.
            sortedSet = (SortedSet) sortedSet.headSet(element);
        }
    }
}
