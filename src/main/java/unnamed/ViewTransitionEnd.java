/*
 * Plain holder of the container, the animated view, and the Completion to call when the effect
 * finishes; other code sets and reads its fields.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The end of a fragment view's animation, the part of androidx DefaultSpecialEffectsController
 * (not public) that DispatchRunnable case 7 reads.
 */
public class ViewTransitionEnd {
    public ViewGroup container;
    public View view;
    public Completion completion;

    /** Tells the controller that the effect is done. */
    public interface Completion {
        void complete();
    }
}
