/*
 * A CancellationException that also records the cancelled job; the cause is attached through
 * initCause because CancellationException has no constructor that takes a cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/** kotlinx-coroutines' JobCancellationException, for a job that is not a library Job. */
public final class JobCancellation extends CancellationException {
    public final Object job;

    public JobCancellation(String message, Throwable cause, Object job) {
        super(message);
        initCause(cause);
        this.job = job;
    }
}
