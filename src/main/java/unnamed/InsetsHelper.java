/*
 * Has two unrelated members, and each user of this holder reads only the one that fits it.
 */
package unnamed;

/**
 * A merged holder: each user reads only the members of its own shape.
 */
public class InsetsHelper {
    /**
     * Value-holder shape: one value, e.g. the LogSessionId of a SessionIdHolder.
     */
    public Object value;

    /**
     * Stopwatch-menu shape: the StopwatchFragment whose menu was opened.
     */
    public Object fragment;

    public InsetsHelper() {
    }
}
