/*
 * A callback given the Transition that wants to continue loading.
 */
package unnamed;

/** media3 MediaPeriod.Callback, as a {@link Transition} asks it to continue loading. */
public interface TransitionListener {
    void dispatch(Transition transition);
}
