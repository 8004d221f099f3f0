/*
 * Declares the channel operations that a job wrapper calls: closing with or without cancel,
 * closing with a cause, a non-blocking poll and trySend, and a send through select with a
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.selects.SelectInstance;

/**
 * kotlinx-coroutines' BufferedChannel, reduced to the calls {@link ChannelJobWrapper} makes on it
 * (their names differ in the library); the real library does the channel's work.
 */
public abstract class MessageChannel {
    public abstract boolean close(Throwable cause, boolean cancel);

    public abstract void closeChannel(Throwable cause);

    public abstract Object poll();

    public abstract Object trySend(Object element);

    public abstract Object selectSend(ContinuationImpl continuation, Object element);

    public static Object selectReceiveImpl(MessageChannel channel, SelectInstance select) {
        return null;
    }
}
