/*
 * Ties a job's lifecycle to a MessageChannel and forwards channel operations to it. A normal
 * result closes the channel with no cause, while a failure or cancellation closes it with that
 * cause; cancellation then completes the job through finishCancel. Send, receive, poll, iteration
 * and select calls all go straight to the wrapped channel, so the job and its consumers share that
 * one channel.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.selects.SelectInstance;

public final class ChannelJobWrapper extends JobBase implements ChannelBase, ChannelHolder {

    public final MessageChannel channel;

    public ChannelJobWrapper(Job parentJob, MessageChannel channel) {
        super(parentJob, true);
        this.channel = channel;
    }

    @Override
    public final void handleJobException(Throwable cause, boolean handled) {
        // The exception reaches the context's handler only when the channel refuses the close and
        // no caller has already handled it; a close that succeeds carries the cause on the channel
        // instead.
        if (this.channel.close(cause, false) || handled) {
            return;
        }
        CoroutineExceptionHandlerKt.handleCoroutineException(this.context, cause);
    }

    @Override
    public final void onResult(Object value) {
        this.channel.closeChannel(null);
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        // A job that is already completing ignores further cancel requests.
        if (isCompleting()) {
            return;
        }
        if (cancellationException == null) {
            // With no cause given, a default cancellation naming this job is built.
            cancellationException = new JobCancellation(getJobName(), null, this);
        }
        cancelImpl(cancellationException);
    }

    @Override
    public final MessageChannelIterator iterator() {
        MessageChannel channel = this.channel;
        // getClass() only forces a NullPointerException if the channel is null.
        channel.getClass();
        return new MessageChannelIterator(channel);
    }

    @Override
    public final Object poll() {
        return this.channel.poll();
    }

    @Override
    public final Object trySend(Object obj) {
        return this.channel.trySend(obj);
    }

    @Override
    public final Object selectReceive(SelectInstance select) {
        MessageChannel channel = this.channel;
        channel.getClass();
        return MessageChannel.selectReceiveImpl(channel, select);
    }

    @Override
    public final Object selectSend(ContinuationImpl scopedCoroutine, Object obj) {
        return this.channel.selectSend(scopedCoroutine, obj);
    }

    @Override
    public final void cancelImpl(CancellationException cancellationException) {
        // The channel is closed with the cancellation, with the true flag, before the job's own
        // cancellation is finished.
        this.channel.close(cancellationException, true);
        finishCancel(cancellationException);
    }
}
