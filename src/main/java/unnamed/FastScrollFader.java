/*
 * Plain state of a fast scroller's fade: the running animator and the current phase of the fade.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * The fade of a RecyclerView fast scroller, the part of androidx FastScroller (not public) that
 * DispatchRunnable case 13 reads and writes.
 */
public class FastScrollFader {
    public ValueAnimator animator;
    /** 1 fading in, 2 shown, 3 fading out. */
    public int animationState;
}
