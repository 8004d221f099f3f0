package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A dragged or swiped row animating back to its place; offsetX/Y is where it is now.
 */
public class ReturnAnimation {
    public final RecyclerView.ViewHolder holder;
    public final int actionState;
    public float offsetX;
    public float offsetY;

    public ReturnAnimation(RecyclerView.ViewHolder holder, int actionState, float offsetX, float offsetY) {
        this.holder = holder;
        this.actionState = actionState;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
