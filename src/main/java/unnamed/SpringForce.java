/*
 * Abstract spring: finalPosition is the rest point, the two thresholds decide when value and
 * velocity are close enough to stop, and subclasses compute each step in updateState.
 */
package unnamed;

/**
 * androidx dynamicanimation SpringForce as the spring frame callback reads it: the final position,
 * the thresholds under which the spring stops and its step, which the library keeps private.
 */
public abstract class SpringForce {
    public double finalPosition;
    public double valueThreshold;
    public double velocityThreshold;

    /** @return the value and velocity timeElapsed ms after the given ones */
    public abstract SpringState updateState(double lastValue, double lastVelocity, long timeElapsed);
}
