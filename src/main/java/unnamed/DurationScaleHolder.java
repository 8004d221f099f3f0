package unnamed;

/**
 * Holds the animator duration scale listener while one is registered (API 33 and up).
 */
public final class DurationScaleHolder {
    /** A ValueAnimator.DurationScaleChangeListener, or null. */
    public Object listener;
}
