/*
 * One interface for three callback forms: by default accept forwards to dispatch, dispatch ignores
 * its argument and apply throws, so each implementer overrides the form it uses.
 */
package unnamed;

/**
 * A callback that takes one object. Implementers override the form they serve: accept consumes
 * the object, dispatch delivers an event to a listener (media3 ListenerSet.Event), apply maps the
 * object to a result.
 */
public interface ObjectCallback {

    /** Consumes the object; by default hands it to {@link #dispatch}. */
    default void accept(Object object) {
        // Lets an event class that only overrides dispatch also serve where a consumer is
        // expected.
        dispatch(object);
    }

    /** Delivers this event to the listener; does nothing by default. */
    default void dispatch(Object listener) {
    }

    /** Maps the object to a result; unsupported unless overridden. */
    default Object apply(Object object) {
        throw new UnsupportedOperationException();
    }
}
