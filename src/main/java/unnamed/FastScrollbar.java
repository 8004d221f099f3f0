/*
 * Shared state of a fast scroller that its scroll listener reads and updates. Fields are public
 * and written directly, while setState is left to subclasses, which decide what each change of
 * state does.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView FastScroller (not public in the library), reduced to what its scroll listener
 * reads or writes: the list, the view's size, which bars are needed, the thumbs' size and place,
 * and the scroller's state.
 */
public abstract class FastScrollbar {
    public RecyclerView recyclerView;
    public int minimumRange;
    public int viewWidth;
    public int viewHeight;
    public boolean needVerticalScrollbar;
    public boolean needHorizontalScrollbar;
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    /** 0 hidden, 1 visible, 2 dragging. */
    public int state;

    public abstract void setState(int state);
}
