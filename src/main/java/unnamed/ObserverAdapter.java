/*
 * Wraps a continuation so that it runs under a different coroutine context. getContext reports the
 * supplied context, while resumeWith passes results straight to the wrapped continuation. That
 * continuation also serves as the caller frame for stack walking, and this frame gives no stack
 * trace element.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ObserverAdapter implements Continuation, CoroutineStackFrame {
    public final ContinuationImpl observer;
    public final CoroutineContext scope;

    public ObserverAdapter(ContinuationImpl scopedCoroutine, CoroutineContext coroutineContext) {
        this.observer = scopedCoroutine;
        this.scope = coroutineContext;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        return this.observer;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.scope;
    }

    @Override
    public final void resumeWith(Object result) {
        this.observer.resumeWith(result);
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }
}
