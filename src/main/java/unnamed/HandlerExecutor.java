/*
 * An Executor whose kind decides where a Runnable goes: kind 0 posts it to a Handler target and
 * throws RejectedExecutionException if the post fails, kind 1 drops it, and any other kind posts
 * it to the handler held by a PickerBinding target.
 */
package unnamed;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Object target;

    /**
     * Kind 1: the no-op executor media3 gives a video sink until a listener executor is set.
     */
    public HandlerExecutor(final int kind) {
        // target stays null, which only kind 1 tolerates; any other kind would throw
        // NullPointerException in execute.
        this(kind, null);
    }

    public HandlerExecutor(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(final Runnable runnable) {
        switch (this.kind) {
            default: {
                ((Handler) ((PickerBinding) this.target).handler).post(runnable);
                return;
            }
            case 1:
                // Commands are dropped.
                return;
            case 0: {
                final Handler handler = (Handler) this.target;
                Objects.requireNonNull(runnable);
                // Handler.post returns false once its Looper is quitting, so the caller learns the
                // command will never run.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            }
        }
    }
}
