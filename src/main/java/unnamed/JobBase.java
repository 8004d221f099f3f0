/*
 * Base of a coroutine job that a channel wrapper extends: it holds the coroutine context and
 * declares the result, exception and cancellation hooks that the subclass implements.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/**
 * kotlinx-coroutines' AbstractCoroutine as {@link ChannelJobWrapper} extends it (the library's
 * members have other names and are partly internal): its context and the calls the wrapper makes
 * or overrides.
 */
public abstract class JobBase {
    /**
     * The constructor does not assign this, so it stays null until a subclass or caller sets it.
     */
    public CoroutineContext context;

    public JobBase(Job parentJob, boolean active) {
    }

    public abstract void handleJobException(Throwable cause, boolean handled);

    public abstract void onResult(Object value);

    public abstract void cancel(CancellationException cancellationException);

    public abstract void cancelImpl(CancellationException cancellationException);

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isCompleting() {
        return false;
    }

    public String getJobName() {
        return "Job was cancelled";
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void finishCancel(CancellationException cancellationException) {
    }
}
