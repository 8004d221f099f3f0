/*
 * Pairs a PeriodicTimer with the audio track whose callback fired.
 */
package unnamed;

/**
 * A callback event of one audio track of a {@link PeriodicTimer}.
 */
public final class TimerEvent {
    public final PeriodicTimer timer;
    public final OutputTrack source;

    public TimerEvent(PeriodicTimer timer, OutputTrack source) {
        this.timer = timer;
        this.source = source;
    }
}
