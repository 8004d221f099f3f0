package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The gesture state of a drag-and-swipe helper for a RecyclerView, the part of androidx
 * ItemTouchHelper that is not public. TouchHandler kind 1 feeds it the list's touch events; it
 * selects the touched row (long press drags, a move past the touch slop swipes), draws it through
 * the callback's onChildDraw, and on release either swipes the row away or lets it slide back.
 */
public class DragHelper extends RecyclerView.ItemDecoration
        implements RecyclerView.OnChildAttachStateChangeListener {
    /** Mask of the 8 direction bits one action state holds in the movement flags. */
    private static final int DIRECTION_MASK = 0xff;

    public final RecyclerView recyclerView;
    public final ItemTouchHelper.Callback callback;
    public final GestureDetector gestureDetector;
    public final int touchSlop;
    /** The pointer that moves the selected row, or -1 when none does. */
    public int activePointerId = -1;
    public float initialTouchX;
    public float initialTouchY;
    /** How far the pointer moved since it went down, limited to the allowed directions. */
    public float dX;
    public float dY;
    /** Where the selected row sat when it was selected. */
    public float selectedStartX;
    public float selectedStartY;
    public VelocityTracker velocityTracker;
    /** The row being dragged or swiped, or null. */
    public RecyclerView.ViewHolder selected;
    /** One of ItemTouchHelper's ACTION_STATE_ values. */
    public int actionState = ItemTouchHelper.ACTION_STATE_IDLE;
    /** The absolute directions the selected row may move in for its action state. */
    public int selectedFlags;
    /** Rows sliding back (or away) after their release; the last one added is drawn on top. */
    public final ArrayList<ReturnAnimation> recoverAnimations = new ArrayList<>();
    /** Views whose clearView is still due. */
    public final List<View> pendingCleanup = new ArrayList<>();
    private final HashMap<ReturnAnimation, ValueAnimator> animators = new HashMap<>();
    /** When the current auto-scroll began, or Long.MIN_VALUE while the list does not scroll. */
    private long dragScrollStartTime = Long.MIN_VALUE;

    /**
     * Scrolls the list while a dragged row is held past its edge, one step per frame.
     */
    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (selected != null && scrollIfNecessary()) {
                if (selected != null) {
                    moveIfNeeded(selected);
                }
                recyclerView.removeCallbacks(this);
                recyclerView.postOnAnimation(this);
            }
        }
    };

    public DragHelper(RecyclerView recyclerView, ItemTouchHelper.Callback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (selected != null || !callback.isLongPressDragEnabled()) {
                    return;
                }
                final View child = findChildView(e);
                if (child == null) {
                    return;
                }
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                if (holder == null || flagsOf(holder, ItemTouchHelper.ACTION_STATE_DRAG) == 0) {
                    return;
                }
                final int index = e.findPointerIndex(activePointerId);
                if (index >= 0) {
                    initialTouchX = e.getX(index);
                    initialTouchY = e.getY(index);
                    dX = dY = 0;
                    select(holder, ItemTouchHelper.ACTION_STATE_DRAG);
                }
            }
        });
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(new TouchHandler(1, this));
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    /**
     * @return the directions the holder may move in while in the action state
     */
    private int flagsOf(RecyclerView.ViewHolder holder, int state) {
        final int flags = callback.convertToAbsoluteDirection(
                callback.getMovementFlags(recyclerView, holder), recyclerView.getLayoutDirection());
        return (flags >> (state * 8)) & DIRECTION_MASK;
    }

    /**
     * @return the row under the event; the selected row counts where it is drawn, not where it sits
     */
    public View findChildView(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        if (selected != null) {
            final View view = selected.itemView;
            final float left = selectedStartX + dX;
            final float top = selectedStartY + dY;
            if (x >= left && x <= left + view.getWidth() && y >= top && y <= top + view.getHeight()) {
                return view;
            }
        }
        return recyclerView.findChildViewUnder(x, y);
    }

    /**
     * Stops the return animation of the holder, if any. With override false a finished swipe
     * keeps its cleanup pending.
     */
    public void endAnimation(RecyclerView.ViewHolder holder, boolean override) {
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            final ReturnAnimation animation = recoverAnimations.get(i);
            if (animation.holder == holder) {
                recoverAnimations.remove(i);
                final ValueAnimator animator = animators.remove(animation);
                if (animator != null) {
                    animator.cancel();
                }
                return;
            }
        }
    }

    /**
     * Makes holder the selected row in the action state, or releases the selection when holder is
     * null. A released row is swiped away when it went past the callback's swipe threshold, and
     * slides back otherwise.
     */
    public void select(RecyclerView.ViewHolder holder, int state) {
        if (holder == selected && state == actionState) {
            return;
        }
        dragScrollStartTime = Long.MIN_VALUE;
        final int previousState = actionState;
        endAnimation(holder, true);
        actionState = state;
        if (selected != null) {
            final RecyclerView.ViewHolder previous = selected;
            if (previous.itemView.getParent() != null) {
                final int swipeDir = previousState == ItemTouchHelper.ACTION_STATE_SWIPE ? swipeDirection(previous) : 0;
                float targetX = 0f;
                float targetY = 0f;
                if (swipeDir == ItemTouchHelper.LEFT || swipeDir == ItemTouchHelper.RIGHT) {
                    targetX = Math.signum(dX) * recyclerView.getWidth();
                } else if (swipeDir == ItemTouchHelper.UP || swipeDir == ItemTouchHelper.DOWN) {
                    targetY = Math.signum(dY) * recyclerView.getHeight();
                }
                startRecover(previous, previousState, targetX, targetY, swipeDir);
            } else {
                pendingCleanup.remove(previous.itemView);
                callback.clearView(recyclerView, previous);
            }
            selected = null;
        }
        if (holder != null) {
            selectedFlags = flagsOf(holder, state);
            selectedStartX = holder.itemView.getLeft();
            selectedStartY = holder.itemView.getTop();
            selected = holder;
            if (state == ItemTouchHelper.ACTION_STATE_DRAG) {
                holder.itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        }
        final ViewParent parent = recyclerView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(selected != null);
        }
        callback.onSelectedChanged(selected, actionState);
        recyclerView.invalidate();
    }

    /**
     * @return the direction the released holder is swiped away in, or 0 when it goes back
     */
    private int swipeDirection(RecyclerView.ViewHolder holder) {
        float velocityX = 0f;
        float velocityY = 0f;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000, callback.getSwipeVelocityThreshold(
                    ViewConfiguration.get(recyclerView.getContext()).getScaledMaximumFlingVelocity()));
            velocityX = velocityTracker.getXVelocity();
            velocityY = velocityTracker.getYVelocity();
        }
        final float escape = callback.getSwipeEscapeVelocity(
                ViewConfiguration.get(recyclerView.getContext()).getScaledMinimumFlingVelocity());
        final float threshold = callback.getSwipeThreshold(holder);
        if (Math.abs(dX) >= Math.abs(dY)) {
            final int dir = dX > 0 ? ItemTouchHelper.RIGHT : ItemTouchHelper.LEFT;
            final boolean flung = Math.abs(velocityX) >= escape && Math.signum(velocityX) == Math.signum(dX);
            if ((selectedFlags & dir) != 0 && dX != 0
                    && (flung || Math.abs(dX) > recyclerView.getWidth() * threshold)) {
                return dir;
            }
        } else {
            final int dir = dY > 0 ? ItemTouchHelper.DOWN : ItemTouchHelper.UP;
            final boolean flung = Math.abs(velocityY) >= escape && Math.signum(velocityY) == Math.signum(dY);
            if ((selectedFlags & dir) != 0 && dY != 0
                    && (flung || Math.abs(dY) > recyclerView.getHeight() * threshold)) {
                return dir;
            }
        }
        return 0;
    }

    /**
     * Animates the released row from where it is drawn to target. A swiped row is reported to
     * onSwiped at the end and cleared when its view leaves the list; any other row is cleared at
     * once when it arrives.
     */
    private void startRecover(RecyclerView.ViewHolder holder, int state, float targetX, float targetY, int swipeDir) {
        final float startX = selectedStartX + dX - holder.itemView.getLeft();
        final float startY = selectedStartY + dY - holder.itemView.getTop();
        final ReturnAnimation animation = new ReturnAnimation(holder, state, startX, startY);
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(callback.getAnimationDuration(recyclerView,
                swipeDir > 0 ? ItemTouchHelper.ANIMATION_TYPE_SWIPE_SUCCESS
                        : state == ItemTouchHelper.ACTION_STATE_DRAG ? ItemTouchHelper.ANIMATION_TYPE_DRAG
                        : ItemTouchHelper.ANIMATION_TYPE_SWIPE_CANCEL,
                targetX - startX, targetY - startY));
        animator.addUpdateListener(a -> {
            final float fraction = a.getAnimatedFraction();
            animation.offsetX = startX + (targetX - startX) * fraction;
            animation.offsetY = startY + (targetY - startY) * fraction;
            recyclerView.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                animators.remove(animation);
                recoverAnimations.remove(animation);
                if (cancelled) {
                    return;
                }
                if (swipeDir > 0) {
                    // The adapter removes the row; clearView follows when its view is detached.
                    callback.onSwiped(holder, swipeDir);
                } else if (pendingCleanup.remove(holder.itemView)) {
                    callback.clearView(recyclerView, holder);
                }
                recyclerView.invalidate();
            }
        });
        recoverAnimations.add(animation);
        animators.put(animation, animator);
        pendingCleanup.add(holder.itemView);
        animator.start();
    }

    /**
     * Tracks the pointer: dX and dY follow it, but only in the allowed directions.
     */
    public void updateOffsets(int directionFlags, int pointerIndex, MotionEvent event) {
        dX = event.getX(pointerIndex) - initialTouchX;
        dY = event.getY(pointerIndex) - initialTouchY;
        if ((directionFlags & ItemTouchHelper.LEFT) == 0) {
            dX = Math.max(0f, dX);
        }
        if ((directionFlags & ItemTouchHelper.RIGHT) == 0) {
            dX = Math.min(0f, dX);
        }
        if ((directionFlags & ItemTouchHelper.UP) == 0) {
            dY = Math.max(0f, dY);
        }
        if ((directionFlags & ItemTouchHelper.DOWN) == 0) {
            dY = Math.min(0f, dY);
        }
    }

    /**
     * Starts a swipe when nothing is selected and the pointer moved past the touch slop in a
     * direction the touched row may be swiped in.
     *
     * @return true when a row was selected for swiping
     */
    public boolean checkSwipe(int action, int pointerIndex, MotionEvent event) {
        if (selected != null || action != MotionEvent.ACTION_MOVE
                || actionState == ItemTouchHelper.ACTION_STATE_DRAG || !callback.isItemViewSwipeEnabled()
                || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            return false;
        }
        final View child = findChildView(event);
        if (child == null) {
            return false;
        }
        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        if (holder == null) {
            return false;
        }
        final int swipeFlags = flagsOf(holder, ItemTouchHelper.ACTION_STATE_SWIPE);
        if (swipeFlags == 0) {
            return false;
        }
        final float dx = event.getX(pointerIndex) - initialTouchX;
        final float dy = event.getY(pointerIndex) - initialTouchY;
        final float absDx = Math.abs(dx);
        final float absDy = Math.abs(dy);
        if (absDx < touchSlop && absDy < touchSlop) {
            return false;
        }
        if (absDx > absDy) {
            if ((dx < 0 && (swipeFlags & ItemTouchHelper.LEFT) == 0) || (dx > 0 && (swipeFlags & ItemTouchHelper.RIGHT) == 0)) {
                return false;
            }
        } else if ((dy < 0 && (swipeFlags & ItemTouchHelper.UP) == 0) || (dy > 0 && (swipeFlags & ItemTouchHelper.DOWN) == 0)) {
            return false;
        }
        dX = dY = 0;
        activePointerId = event.getPointerId(0);
        select(holder, ItemTouchHelper.ACTION_STATE_SWIPE);
        return true;
    }

    /**
     * Once the dragged row has moved past the callback's move threshold, moves it over the row
     * under its centre when the callback allows the drop.
     */
    public void moveIfNeeded(RecyclerView.ViewHolder holder) {
        if (recyclerView.isLayoutRequested() || actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
            return;
        }
        final View view = holder.itemView;
        final int x = (int) (selectedStartX + dX);
        final int y = (int) (selectedStartY + dY);
        final float threshold = callback.getMoveThreshold(holder);
        if (Math.abs(y - view.getTop()) < view.getHeight() * threshold
                && Math.abs(x - view.getLeft()) < view.getWidth() * threshold) {
            return;
        }
        final View child = recyclerView.findChildViewUnder(x + view.getWidth() / 2f, y + view.getHeight() / 2f);
        if (child == null || child == view) {
            return;
        }
        final RecyclerView.ViewHolder target = recyclerView.getChildViewHolder(child);
        if (target == null || !callback.canDropOver(recyclerView, holder, target)) {
            return;
        }
        final int from = holder.getAbsoluteAdapterPosition();
        final int to = target.getAbsoluteAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return;
        }
        if (callback.onMove(recyclerView, holder, target)) {
            callback.onMoved(recyclerView, holder, from, target, to, x, y);
        }
    }

    /**
     * Scrolls the list by the callback's step when the dragged row is held past its top or bottom.
     *
     * @return true when the list was scrolled
     */
    private boolean scrollIfNecessary() {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (selected == null || layoutManager == null || actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
            dragScrollStartTime = Long.MIN_VALUE;
            return false;
        }
        final long now = System.currentTimeMillis();
        final long elapsed = dragScrollStartTime == Long.MIN_VALUE ? 0 : now - dragScrollStartTime;
        final View view = selected.itemView;
        int scrollX = 0;
        int scrollY = 0;
        if (layoutManager.canScrollHorizontally()) {
            final int left = (int) (selectedStartX + dX);
            final int leftDiff = left - recyclerView.getPaddingLeft();
            final int rightDiff = left + view.getWidth() - (recyclerView.getWidth() - recyclerView.getPaddingRight());
            if (dX < 0 && leftDiff < 0) {
                scrollX = leftDiff;
            } else if (dX > 0 && rightDiff > 0) {
                scrollX = rightDiff;
            }
        }
        if (layoutManager.canScrollVertically()) {
            final int top = (int) (selectedStartY + dY);
            final int topDiff = top - recyclerView.getPaddingTop();
            final int bottomDiff = top + view.getHeight() - (recyclerView.getHeight() - recyclerView.getPaddingBottom());
            if (dY < 0 && topDiff < 0) {
                scrollY = topDiff;
            } else if (dY > 0 && bottomDiff > 0) {
                scrollY = bottomDiff;
            }
        }
        if (scrollX != 0) {
            scrollX = callback.interpolateOutOfBoundsScroll(recyclerView, view.getWidth(), scrollX, recyclerView.getWidth(), elapsed);
        }
        if (scrollY != 0) {
            scrollY = callback.interpolateOutOfBoundsScroll(recyclerView, view.getHeight(), scrollY, recyclerView.getHeight(), elapsed);
        }
        if (scrollX == 0 && scrollY == 0) {
            dragScrollStartTime = Long.MIN_VALUE;
            return false;
        }
        if (dragScrollStartTime == Long.MIN_VALUE) {
            dragScrollStartTime = now;
        }
        recyclerView.scrollBy(scrollX, scrollY);
        return true;
    }

    /**
     * Draws the returning rows, then the selected one, moved by their offsets.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (ReturnAnimation animation : recoverAnimations) {
            final int saved = canvas.save();
            callback.onChildDraw(canvas, parent, animation.holder, animation.offsetX, animation.offsetY,
                    animation.actionState, false);
            canvas.restoreToCount(saved);
        }
        if (selected != null) {
            final int saved = canvas.save();
            callback.onChildDraw(canvas, parent, selected, selectedStartX + dX - selected.itemView.getLeft(),
                    selectedStartY + dY - selected.itemView.getTop(), actionState, true);
            canvas.restoreToCount(saved);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    /**
     * A row that leaves the list is released, and its pending clearView runs.
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder == null) {
            return;
        }
        if (holder == selected) {
            select(null, ItemTouchHelper.ACTION_STATE_IDLE);
        } else {
            endAnimation(holder, false);
            if (pendingCleanup.remove(view)) {
                callback.clearView(recyclerView, holder);
            }
        }
    }
}
