/*
 * The result lives in one volatile field that subclasses fill atomically through the shared
 * updater. NULL is stored in place of a null result, so an unset slot stays distinct from a
 * finished null one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Guava's AbstractFuture, reduced to the private state that {@link SettableFuture} completes: the
 * value slot, its updater and the marker that stands for a null result.
 */
public abstract class AbstractFuture {
    public static final Object NULL = new Object();
    public static final AtomicReferenceFieldUpdater<AbstractFuture, Object> valueUpdater =
            AtomicReferenceFieldUpdater.newUpdater(AbstractFuture.class, Object.class, "value");

    /**
     * Must stay a volatile Object named value: the updater finds it by that name and type when the
     * class loads.
     */
    public volatile Object value;

    /** Releases the waiters and runs the listeners once the value is set; the library does it. */
    public static void cleanup(AbstractFuture future) {
    }

    public abstract boolean setException(Throwable throwable);
}
