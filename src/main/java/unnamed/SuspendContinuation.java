/*
 * A continuation that, when resumed, stores the result, sets the sign bit of label, and calls
 * AttributeSetRegistry.resume with two nulls and itself, returning what that call returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendContinuation extends ContinuationImpl {
    public CoroutineScope scope;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return AttributeSetRegistry.resume(null, null, this);
    }

    public SuspendContinuation(Continuation completion) {
        super(completion);
    }

}
