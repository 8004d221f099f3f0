/*
 * Sends listener callbacks through a queue so that events keep their order. Each dispatch queues
 * one task per current listener and then drains the queue. A dispatch started while the queue is
 * already draining, such as one from inside a listener, only adds its tasks, and the outer loop
 * runs them later in order. flush drains what is left, marks the handler released and drops every
 * listener; later dispatches are ignored.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * media3 ListenerSet, reduced: listeners that are sent events on one thread. Events queued while
 * others are being sent wait their turn, so every listener sees them in order.
 */
public final class ThreadCallbackHandler {
    public final Thread thread;
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
    private final ArrayDeque<Runnable> queuedEvents = new ArrayDeque<>();
    private boolean flushing;
    private boolean released;

    public ThreadCallbackHandler(Thread thread) {
        this.thread = thread;
    }

    /** Sends the event (flag -1 when it has none) to every listener. */
    public void dispatch(int eventFlag, ObjectCallback event) {
        if (released) {
            return;
        }
        // The copy-on-write set iterates over a snapshot, so listeners added or removed while this
        // loop runs do not affect it.
        for (Object listener : listeners) {
            queuedEvents.add(() -> event.dispatch(listener));
        }
        flushEvents();
    }

    private void flushEvents() {
        // A nested call returns at once, leaving its queued tasks for the loop already running
        // further up the stack.
        if (flushing) {
            return;
        }
        flushing = true;
        while (!queuedEvents.isEmpty()) {
            queuedEvents.poll().run();
        }
        flushing = false;
    }

    /** Sends what is queued, then stops sending events. */
    public void flush() {
        flushEvents();
        // Released is set only after the drain, so events queued before the flush are still
        // delivered.
        released = true;
        listeners.clear();
    }
}
