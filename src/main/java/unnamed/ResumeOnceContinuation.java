/*
 * Continuation whose resume decides, through the _decision field and compare-and-set, what to do
 * with a result. With the decision at 0, a resume only switches it to 2. With 1, the result is
 * dispatched to the intercepted delegate. Any other value reports an illegal state.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class ResumeOnceContinuation extends ScopeContinuation {
    /**
     * Read and changed only through DECISION_UPDATER; starts at 0.
     */
    private volatile int _decision;
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumeOnceContinuation.class, "_decision");

    public ResumeOnceContinuation(ContinuationImpl frame, SuspendContinuation continuation) {
        super(frame, continuation);
    }

    @Override
    public void resumeWith(Object obj) {
        resume(obj);
    }

    @Override
    public void resume(Object obj) {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        // Retries when another thread changes the field between the read and the compare-and-set,
        // so only one caller wins the 0-to-2 switch.
        do {
            atomicIntegerFieldUpdater = DECISION_UPDATER;
            int i = atomicIntegerFieldUpdater.get(this);
            // 0: undecided, switched to 2; 1: hand the result on; anything else: already resumed
            if (i != 0) {
                if (i == 1) {
                    // The result is recovered against the delegate and then resumed through its
                    // interceptor in a cancellable way.
                    DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(delegate),
                            CompletionStateKt.recoverResult(obj, delegate), null);
                    return;
                }
                EventWrapper.illegalState("Already resumed");
                return;
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, 0, 2));
    }
}
