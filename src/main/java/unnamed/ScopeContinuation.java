/*
 * Stores the continuation it is built with as delegate and leaves resumeWith and resume to
 * subclasses. The frame argument is not kept.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * kotlinx-coroutines' scope coroutine (internal there), as {@link ResumeOnceContinuation} extends
 * it: the continuation it resumes.
 */
public abstract class ScopeContinuation {
    public final Continuation delegate;

    public ScopeContinuation(ContinuationImpl frame, Continuation delegate) {
        this.delegate = delegate;
    }

    public abstract void resumeWith(Object result);

    public abstract void resume(Object result);
}
