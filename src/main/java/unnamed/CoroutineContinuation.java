/*
 * A continuation that, when resumed, stores the result in context2, sets the sign bit of label,
 * and calls owner again with null and itself, returning whatever owner returns.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class CoroutineContinuation extends ContinuationImpl {
    public final Function2 owner;
    public Object context2;
    public Object saved;
    public FlowCollector tail;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.context2 = result;
        this.label |= Integer.MIN_VALUE;

        return this.owner.invoke(null, this);
    }

    public CoroutineContinuation(Function2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

}
