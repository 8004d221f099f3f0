/*
 * A live view of a collection holding only the elements the predicate accepts; nothing is copied,
 * so later changes to the backing collection show up. Adding falls to AbstractCollection, which
 * throws UnsupportedOperationException.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/** Guava's Collections2.FilteredCollection (package-private there): the elements the predicate accepts. */
public class FilteredCollection extends AbstractCollection {
    public final Collection unfiltered;
    public final Predicate predicate;

    public FilteredCollection(Collection unfiltered, Predicate predicate) {
        this.unfiltered = unfiltered;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return Iterators.filter(unfiltered.iterator(), predicate);
    }

    @Override
    public int size() {
        // Walks the full backing collection and tests every element on each call, so size costs
        // linear time.
        return Iterators.size(iterator());
    }
}
