package unnamed;

/**
 * media3 ProgressiveMediaPeriod, reduced to the private state its runnables ({@link
 * TransitionAction}) and its duration-forwarding seek map ({@link ForwardingDurationSource}) use.
 */
public abstract class Transition {
    public long duration;
    public boolean started;
    public boolean cancelled;
    public TransitionListener listener;

    /** Finishes preparing once the tracks are known. */
    public abstract void update();
}
