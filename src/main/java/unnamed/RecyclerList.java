/*
 * Abstract RecyclerView subclass that exposes recycler, state and flinger as public fields and
 * narrows getLayoutManager's return type to RecyclerLayoutManager. Jumping to a position is left
 * to subclasses.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView as its accessibility delegate and smooth scroller use it: the recycler, the state,
 * the flinger and the jump to a position, which the library keeps package-private, and its layout
 * manager.
 */
public abstract class RecyclerList extends RecyclerView {
    public Recycler recycler;
    public State state;
    public ViewFlinger viewFlinger;

    public RecyclerList(Context context) {
        super(context);
    }

    @Override
    public abstract RecyclerLayoutManager getLayoutManager();

    public abstract void jumpToPositionForSmoothScroller(int position);
}
