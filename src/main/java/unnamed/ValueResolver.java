/*
 * Resolves a value from a flow collector within a coroutine continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public interface ValueResolver {

    Object resolve(FlowCollector block, ContinuationImpl continuation);
}
