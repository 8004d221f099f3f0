/*
 * Holds the shared state of drop-down list auto-scrolling: the target view and the list, an
 * animator, flags for running, reset and cancel, and shouldAnimate, which decides whether
 * scrolling goes on.
 */
package unnamed;

import android.widget.ListView;

/**
 * The auto-scroll state of a drop-down list, the part of androidx AutoScrollHelper (private
 * fields) that DispatchRunnable case 3 reads and writes.
 */
public abstract class ListAutoScroller {
    /** The view whose touches are cancelled when scrolling starts. */
    public PopupListView target;
    /** The list scrolled. */
    public ListView list;
    public ScrollAnimator animator;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    /** @return true while the list can still scroll in the current direction */
    public abstract boolean shouldAnimate();
}
