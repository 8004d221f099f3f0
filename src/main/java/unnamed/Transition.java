/*
 * The loading state of a media period: its sample queues, extractor holder, duration and flags.
 * DispatchRunnable case 18, TransitionAction and ForwardingDurationSource all use it.
 */
package unnamed;

/**
 * media3 ProgressiveMediaPeriod (not public), reduced to the private state that DispatchRunnable
 * case 18 releases, its runnables ({@link TransitionAction}) and its duration-forwarding seek map
 * ({@link ForwardingDurationSource}) use.
 */
public abstract class Transition {
    /** The sample queues. */
    public PendingTarget[] targets;
    /** The extractor holder. */
    public Connection connection;
    public long duration;
    public boolean started;
    public boolean cancelled;
    /**
     * The callback that dispatch passes this period to, so it can go on loading.
     */
    public TransitionListener listener;

    /** Finishes preparing once the tracks are known. */
    public abstract void update();
}
