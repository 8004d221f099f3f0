/*
 * Sits between an upstream flow and downstream and drops consecutive repeats. previous holds the
 * last value passed on and is shared across the emits of one collection; only a value unequal to
 * it reaches downstream.
 */
package unnamed;

import java.util.Objects;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

/**
 * The collector of kotlinx-coroutines' distinct flow (a private lambda there): hands on each value
 * that differs from the one before it.
 */
public final class DistinctCollector implements FlowCollector {
    public final DistinctFlow flow;
    public final SerializableValue previous;
    public final FlowCollector downstream;

    public DistinctCollector(DistinctFlow flow, SerializableValue previous, FlowCollector downstream) {
        this.flow = flow;
        this.previous = previous;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // NULL marks that nothing has passed yet, so the first value always goes through, even a
        // null one. After that, e.g. 3 following 3 returns at once without calling downstream.
        if (previous.value != NullSurrogateKt.NULL && Objects.equals(previous.value, value)) {
            return Unit.INSTANCE;
        }
        previous.value = value;
        return downstream.emit(value, continuation);
    }
}
