/*
 * Mutable pair that SpringForce.updateState returns for one step.
 */
package unnamed;

/**
 * The value and velocity of a spring after a time step.
 */
public final class SpringState {
    public float value;
    public float velocity;
}
