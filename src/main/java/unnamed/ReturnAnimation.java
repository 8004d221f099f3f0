/*
 * A plain mutable holder for a view holder, its action state and its current x and y offsets.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A dragged or swiped row animating back to its place; offsetX/Y is where it is now.
 */
public class ReturnAnimation {
    public RecyclerView.ViewHolder holder;
    public int actionState;
    public float offsetX;
    public float offsetY;
}
