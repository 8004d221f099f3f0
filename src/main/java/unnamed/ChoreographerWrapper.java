package unnamed;

/**
 * Holds the Choreographer of the thread that animation frames are scheduled on.
 */
public class ChoreographerWrapper {
    /** A {@link android.view.Choreographer}. */
    public Object holder;
}
