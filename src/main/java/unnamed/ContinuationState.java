/*
 * Holds the saved locals of ThemeUtils.collectChannel (collector, channel iterator, channel, last
 * result and label), so each resume re-enters that function with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.flow.FlowCollector;

public final class ContinuationState extends ContinuationImpl {

    public FlowCollector owner;
    public ChannelIterator deferred;
    public ChannelBase pending;
    public Object result;
    public int label;
    public boolean flag;

    public ContinuationState(CoroutineContinuation paramContinuation) {
        super(paramContinuation);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        this.result = paramObject;
        // Setting the sign bit of label flags the call as a resume, so collectChannel can tell it
        // apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return ThemeUtils.collectChannel(null, null, false, this);
    }
}
