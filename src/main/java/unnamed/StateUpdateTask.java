/*
 * Runnable that, when run on the thread a ThreadStateHandler posts it to, stores its value in that
 * handler's defaultSessionId, so the write happens on that thread rather than the poster's.
 */
package unnamed;

/**
 * Posted to the secondary thread of a {@link ThreadStateHandler}: kind 0 sets the value seen
 * there.
 */
public final class StateUpdateTask implements Runnable {
    public final ThreadStateHandler handler;
    public final Object value;
    public final int kind;

    public StateUpdateTask(ThreadStateHandler handler, Object value, int kind) {
        this.handler = handler;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        handler.defaultSessionId = value;
    }
}
