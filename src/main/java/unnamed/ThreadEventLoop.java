/*
 * Event loop tied to one thread that runs each dispatched block immediately on the calling thread.
 * Shutting it down does nothing.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** kotlinx-coroutines' BlockingEventLoop: the event loop of one thread. */
public final class ThreadEventLoop extends TaskEventLoop {
    public final Thread thread;

    public ThreadEventLoop(Thread thread) {
        this.thread = thread;
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        block.run();
    }
}
