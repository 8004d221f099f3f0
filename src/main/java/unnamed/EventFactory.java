package unnamed;

/**
 * An analytics event for the listeners of a {@link PlayerController}: its kind (5 a player
 * error, 13 the player released) and the event time set when it is sent. Listeners are
 * {@link Consumer2}s and accept the event itself.
 */
public final class EventFactory implements Consumer2 {
    public final int kind;
    public Object eventTime;

    public EventFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void dispatch(Object listener) {
        ((Consumer2) listener).accept(this);
    }
}
