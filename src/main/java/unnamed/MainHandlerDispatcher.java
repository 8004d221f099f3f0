/*
 * An immutable pair of a main-thread Handler and the invokeImmediately flag, both fixed at
 * construction and only carried here.
 */
package unnamed;

import android.os.Handler;

/**
 * kotlinx-coroutines' HandlerContext, built as {@link MainDispatcherLoader} builds it (that
 * constructor is private in the library): the main-thread handler and whether it runs immediately.
 */
public final class MainHandlerDispatcher {
    public final Handler handler;
    public final boolean invokeImmediately;

    public MainHandlerDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
    }
}
