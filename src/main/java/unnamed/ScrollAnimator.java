/*
 * Holds the timing of an auto-scroll ramp: start, stop request, last delta time, value at stop,
 * ramp-down length and full-speed velocity. Subclasses turn these into a value through valueAt.
 */
package unnamed;

/**
 * The ramp of an auto-scroll, the part of androidx AutoScrollHelper.ClampedScroller (private)
 * that DispatchRunnable case 3 reads and writes.
 */
public abstract class ScrollAnimator {
    public long startTime;
    /** When the ramp-down began, or -1 while no stop is requested. */
    public long stopTime;
    public long lastDeltaTime;
    public float stopValue;
    public int rampDownDuration;
    /** Pixels per millisecond at full speed. */
    public float targetVelocity;

    /** @return the ramp's value, 0 to 1, at the time */
    public abstract float valueAt(long currentTime);
}
