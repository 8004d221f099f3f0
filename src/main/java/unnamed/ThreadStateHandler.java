/*
 * Holds two copies of one value, one for each thread, together with a handler for each thread.
 * Both copies start at the initial value. The handler fields are declared as Object, so callers
 * cast them back to HandlerWrapper before posting.
 */
package unnamed;

/**
 * media3 BackgroundThreadStateHandler, reduced to the audio session id: one copy is read on the
 * primary (playback) thread, the other on the secondary (application) thread, which the primary
 * one updates by posting.
 */
public final class ThreadStateHandler {
    /** A {@link HandlerWrapper} on the primary thread. */
    public final Object primaryHandler;
    /** A {@link HandlerWrapper} on the secondary thread. */
    public final Object secondaryHandler;
    /** The value seen on the primary thread. */
    public Object sessionId;
    /** The value seen on the secondary thread. */
    public Object defaultSessionId;

    public ThreadStateHandler(HandlerWrapper primaryHandler, HandlerWrapper secondaryHandler, Integer initial) {
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
        this.sessionId = initial;
        this.defaultSessionId = initial;
    }
}
