/*
 * Wraps one iterator as a Kotlin Sequence; every iterator() call returns that same iterator, so
 * the sequence can be walked only once.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

/** Kotlin's Iterator.asSequence (a private class there): a sequence over one iterator. */
public final class IteratorSequence implements Sequence {
    public final Iterator iterator;

    public IteratorSequence(Iterator iterator) {
        this.iterator = iterator;
    }

    /**
     * No fresh iterator is made here, so a second walk starts where the first one stopped.
     */
    @Override
    public Iterator iterator() {
        return iterator;
    }
}
