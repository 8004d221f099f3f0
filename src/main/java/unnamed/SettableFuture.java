/*
 * complete stores a value only if none is stored yet, putting the NULL sentinel in place of a null
 * result. Only the call that stores it runs cleanup and returns true.
 */
package unnamed;

public final class SettableFuture extends AbstractFuture {
    public final boolean complete(Object result) {
        boolean wasComplete;
        if (result == null) {
            wasComplete = valueUpdater.compareAndSet(this, null, NULL);
        } else {
            wasComplete = valueUpdater.compareAndSet(this, null, result);
        }
        if (wasComplete) {
            AbstractFuture.cleanup(this);
        }
        return wasComplete;
    }
    @Override
    public final boolean setException(Throwable throwable) {
        throw null;
    }
}
