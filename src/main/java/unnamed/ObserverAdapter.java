package unnamed;

/**
 * Pairs an observer with a context. The owner and results are delegated to the observer.
 */
public final class ObserverAdapter implements ScopedObserver, ScopeOwner {
    public final ScopedCoroutine observer;
    public final ScopeContext scope;

    public ObserverAdapter(ScopedCoroutine scopedCoroutine, ScopeContext coroutineContext) {
        this.observer = scopedCoroutine;
        this.scope = coroutineContext;
    }

    @Override
    public final ScopeOwner getOwner() {
        return this.observer;
    }

    @Override
    public final ScopeContext getContext() {
        return this.scope;
    }

    @Override
    public final void onResult(Object result) {
        this.observer.onResult(result);
    }
}
