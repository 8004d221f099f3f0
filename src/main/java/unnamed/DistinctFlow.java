/*
 * Wraps an upstream ValueResolver and passes it a DistinctCollector instead of the caller's
 * collector. That collector gets a holder whose previous value starts as the flow NULL surrogate,
 * which no real emission equals.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

public final class DistinctFlow implements ValueResolver {

    public final ValueResolver upstream;

    public DistinctFlow(ValueResolver flow) {
        this.upstream = flow;
    }

    @Override
    public Object resolve(FlowCollector collector, ContinuationImpl continuation) {
        // A fresh holder is created per resolve call, so separate collections never share a
        // last-seen value.
        SerializableValue previousValue = new SerializableValue();
        previousValue.value = NullSurrogateKt.NULL;

        DistinctCollector distinctCollector = new DistinctCollector(this, previousValue, collector);

        Object result = this.upstream.resolve(distinctCollector, continuation);

        // A suspended result is returned as is so the coroutine can resume later; any other
        // upstream result is replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }

        return Unit.INSTANCE;
    }
}
