/*
 * Holds the auto-scroll state that DispatchRunnable case 16 reads and writes while a row is
 * dragged toward the list's edge. The dragged row's current position is its start plus its offset;
 * e.g. startY 100 with offsetY 40 puts it at 140.
 */
package unnamed;

import android.graphics.Rect;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The drag auto-scroll state of androidx ItemTouchHelper (private fields) that DispatchRunnable
 * case 16 reads and writes.
 */
public abstract class DragScrollHelper {
    public RecyclerView recyclerView;
    public ItemTouchHelper.Callback callback;
    /** The row being dragged, or null. */
    public RecyclerView.ViewHolder selected;
    /** When the auto-scroll began, or Long.MIN_VALUE while the list does not scroll. */
    public long dragScrollStartTime = Long.MIN_VALUE;
    /**
     * A scratch rectangle, reused across scroll steps.
     */
    public Rect tmpRect;
    /** Where the selected row sat when selected, and how far it has moved since. */
    public float startX;
    public float startY;
    public float offsetX;
    public float offsetY;
    public Runnable scrollRunnable;

    /** Swaps the dragged row with the one it is over, if the callback allows it. */
    public abstract void moveIfNeeded(RecyclerView.ViewHolder holder);
}
