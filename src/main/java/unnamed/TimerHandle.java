/*
 * Wraps a PeriodicTimer for events that have no track.
 */
package unnamed;

/**
 * A reference to a {@link PeriodicTimer}, for events that concern the sink rather than a track.
 */
public final class TimerHandle {
    public final PeriodicTimer timer;

    public TimerHandle(PeriodicTimer timer) {
        this.timer = timer;
    }
}
