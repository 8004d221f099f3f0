package unnamed;

import java.util.Iterator;

/**
 * Guava UnmodifiableIterator: an iterator that does not remove.
 */
public abstract class EntryIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
