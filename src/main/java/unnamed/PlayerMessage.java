/*
 * Immutable message whose completion is signalled through its own monitor: one thread calls
 * finish, and others block in blockUntilDelivered until it does.
 */
package unnamed;

/**
 * media3 PlayerMessage, reduced: a typed payload for a target, delivered once.
 */
public final class PlayerMessage {
    public final Target target;
    public final int type;
    public final Object payload;
    private boolean delivered;
    private boolean finished;

    public PlayerMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    /** Marks the message done and wakes threads waiting for it. */
    public synchronized void finish(boolean delivered) {
        // OR-ing keeps delivered true once any call reported delivery, so finish(true) followed by
        // finish(false) still returns true.
        this.delivered |= delivered;
        this.finished = true;
        notifyAll();
    }

    /** Waits until the message is done; returns whether it was delivered. */
    public synchronized boolean blockUntilDelivered() throws InterruptedException {
        // The loop guards against spurious wakeups; an interrupt while waiting throws
        // InterruptedException.
        while (!finished) {
            wait();
        }
        return delivered;
    }

    /** media3 PlayerMessage.Target: handles messages by type. */
    public interface Target {
        void handleMessage(int type, Object payload) throws Owner;
    }
}
