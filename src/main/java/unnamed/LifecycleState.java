/*
 * A mutable flag that is true while the app counts as active; it starts false.
 */
package unnamed;

/**
 * Whether the app is active, as the stopwatch store reads it.
 */
public class LifecycleState {
    public boolean active;
}
