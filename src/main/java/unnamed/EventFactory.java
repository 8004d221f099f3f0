/*
 * An event object that is also its own dispatcher: dispatch hands the event itself to each
 * listener, which must be an ObjectCallback.
 */
package unnamed;

/**
 * An analytics event for the listeners of a {@link PlayerController}: its kind (5 a player
 * error, 13 the player released) and the event time set when it is sent. Listeners are
 * {@link ObjectCallback}s and accept the event itself.
 */
public final class EventFactory implements ObjectCallback {
    public final int kind;
    public Object eventTime;

    public EventFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Any listener that is not an ObjectCallback fails here with ClassCastException.
     */
    @Override
    public void dispatch(Object listener) {
        ((ObjectCallback) listener).accept(this);
    }
}
