package unnamed;

import android.view.Choreographer;

/**
 * Holds the Choreographer of the thread that animation frames are scheduled on.
 */
public final class ChoreographerWrapper {
    /** A {@link Choreographer}. */
    public final Object holder;

    public ChoreographerWrapper(Choreographer choreographer) {
        this.holder = choreographer;
    }
}
