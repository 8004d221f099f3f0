/*
 * A single-method callback receiving an event source and an integer index.
 */
package unnamed;

/** What a {@link ListenerForwarder} hands each event on to. */
public interface EventHandler {
    void onEvent(EventSource source, int index);
}
