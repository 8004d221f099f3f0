package unnamed;

/**
 * A progressive media period of media3 (ProgressiveMediaPeriod, not public): the parts that
 * DispatchRunnable case 18 releases.
 */
public class Transition {
    /** The sample queues. */
    public PendingTarget[] targets;
    /** The extractor holder. */
    public Connection connection;
}
