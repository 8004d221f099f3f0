/*
 * A one-argument Kotlin callback whose action depends on kind. Kind 0 removes the payload Runnable
 * from the owner's handler. Any other kind may record a cancellation code and then cancels the
 * payload future. Both paths return Unit, and owner and payload are cast differently for each
 * kind.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancellationCallback extends Lambda implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public CancellationCallback(Object owner, int kind, Object payload) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unitResult = Unit.INSTANCE;
        int i = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (i) {
            case 0:
                ((HandlerHolder) owner).handler.removeCallbacks((Runnable) payload);
                return unitResult;
            default:
                Throwable cause = (Throwable) value;
                // compareAndSet writes the code only while the counter still holds -256, so the
                // first code recorded is kept.
                if (cause instanceof CancelException) {
                    CounterHolder counterHolder = (CounterHolder) owner;
                    int code = ((CancelException) cause).code;
                    counterHolder.counter.compareAndSet(-256, code);
                }
                ((ListenableFuture) payload).cancel(false);
                return unitResult;
        }
    }
}
