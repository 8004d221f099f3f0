/*
 * Holds the state that one row drag or swipe shares across touch events. The touch listener reads
 * and writes these fields and calls the abstract steps. Movement goes through checkSwipe or
 * updateOffsets and then moveIfNeeded, and select with null ends the selection. Released rows wait
 * in recoverAnimations while they slide back, and their views wait in pendingCleanup until
 * clearView has run for them.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * androidx ItemTouchHelper as its touch listener (TouchHandler kind 1) uses it: the gesture state
 * and the steps that the library keeps private, and does itself when the app runs.
 */
public abstract class DragHelper {
    /**
     * The list the helper is attached to, and the app's callback that gives each row's movement
     * flags and receives its moves and swipes.
     */
    public RecyclerView recyclerView;
    public ItemTouchHelper.Callback callback;
    /**
     * Detects long presses, which can start a drag when the callback allows it.
     */
    public GestureDetector gestureDetector;
    /** The pointer that moves the selected row, or -1 when none does. */
    public int activePointerId = -1;
    /**
     * Where the active pointer went down; the selected row's offsets are measured from this point.
     */
    public float initialTouchX;
    public float initialTouchY;
    /**
     * Measures pointer speed, so a fast fling can count as a swipe even when the row has not moved
     * far.
     */
    public VelocityTracker velocityTracker;
    /** The row being dragged or swiped, or null. */
    public RecyclerView.ViewHolder selected;
    /** The directions the selected row may move in. */
    public int selectedFlags;
    /** Rows sliding back after their release. */
    public ArrayList<ReturnAnimation> recoverAnimations = new ArrayList<>();
    /** Views whose clearView is still due. */
    public List<View> pendingCleanup = new ArrayList<>();
    /** Scrolls the list while a dragged row is held past its edge. */
    public Runnable scrollRunnable;

    /** @return the row under the event */
    public abstract View findChildView(MotionEvent event);

    /** Ends the row's return animation. */
    public abstract void endAnimation(RecyclerView.ViewHolder holder, boolean override);

    /** Selects the row for the action state, or releases the selection for null. */
    public abstract void select(RecyclerView.ViewHolder holder, int actionState);

    /** Follows the pointer with the selected row, in the allowed directions. */
    public abstract void updateOffsets(int directionFlags, int pointerIndex, MotionEvent event);

    /** @return whether a move past the touch slop started a swipe */
    public abstract boolean checkSwipe(int action, int pointerIndex, MotionEvent event);

    /** Moves the dragged row over the row it is held over. */
    public abstract void moveIfNeeded(RecyclerView.ViewHolder holder);
}
