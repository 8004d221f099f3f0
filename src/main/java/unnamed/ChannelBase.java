/*
 * Interface of the channel operations a wrapper forwards: iteration, non-suspending poll and send,
 * and the receive and send clauses used by select.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.selects.SelectInstance;

/** kotlinx-coroutines' Channel, as {@link ChannelJobWrapper} forwards it to its channel. */
public interface ChannelBase {
    MessageChannelIterator iterator();

    Object poll();

    Object trySend(Object element);

    Object selectReceive(SelectInstance select);

    Object selectSend(ContinuationImpl continuation, Object element);
}
