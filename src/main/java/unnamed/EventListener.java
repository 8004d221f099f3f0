/*
 * Same shape as EventHandler: one callback with the source and index.
 */
package unnamed;

/** A listener of indexed events from an {@link EventSource}, as {@link ListenerForwarder} implements it. */
public interface EventListener {
    void onEvent(EventSource source, int index);
}
