/*
 * Watches touches on a RecyclerView, and type chooses one of three behaviors that store their
 * results in the target object. Type 0 records where a press landed in an alarm row, and it stops
 * the parent from intercepting a horizontal swipe in the allowed direction. Type 1 drives item
 * dragging and swiping through the drag helper's pointer, tracker and selection state. Other types
 * record on press whether the row's buttons were hit. Only type 1 ever returns true from
 * onInterceptTouchEvent, which sends the rest of the gesture to onTouchEvent, and only type 1 acts
 * in the other two listener methods.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.uicomponents.TextTime;

import java.util.ArrayList;

/**
 * The target's type depends on type: 0 is an AlarmSwipeCallback, 1 a DragHelper, and anything else a
 * RowTouchState. A wrong pairing fails with ClassCastException on the first touch.
 */
public final class TouchHandler
implements RecyclerView.OnItemTouchListener {
    /**
     * Fixed at construction; it also decides what onTouchEvent and
     * onRequestDisallowInterceptTouchEvent do.
     */
    public final int type;
    public final Object target;

    public TouchHandler(int n, Object object) {
        this.type = n;
        this.target = object;
    }

    private final void onTouchDown(MotionEvent motionEvent) {
    }

    private final void onTouchUp(MotionEvent motionEvent) {
    }

    private final void onScrollStart(boolean bl) {
    }

    private final void onScrollEnd(boolean bl) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Object object = this.target;
        boolean bl = false;
        switch (this.type) {
            case 0: {
                AlarmSwipeCallback controller = (AlarmSwipeCallback)object;
                // getAction is not masked here, so only single-pointer actions (0 down, 1 up, 2
                // move, 3 cancel) reach these cases; multi-pointer actions fall out and return
                // false.
                switch (motionEvent.getAction()) {
                    case 0: {
                        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                        // touchingItem records whether the press started on a row; later moves are
                        // checked only while it is true.
                        controller.touchingItem = child != null;
                        if (child != null) {
                            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                            // Holders other than AlarmViewHolder leave touchOnTime at its previous
                            // value.
                            if (holder instanceof AlarmViewHolder) {
                                View timeView = (TextTime) ((AlarmViewHolder)holder).binding.alarmTime;
                                // Visibility 0 means visible. The hit test uses raw screen
                                // coordinates because getLocationOnScreen reports screen
                                // positions. Edges count as inside, so with the view at x 100 and
                                // width 50, a raw x of 150 is a hit.
                                if (timeView.getVisibility() == 0) {
                                    int[] nArray = new int[2];
                                    timeView.getLocationOnScreen(nArray);
                                    float f = motionEvent.getRawX();
                                    float f2 = motionEvent.getRawY();
                                    int n = nArray[0];
                                    boolean bl2 = f >= (float)n && f <= (float)(n + timeView.getWidth());
                                    int n2 = nArray[1];
                                    boolean bl3 = f2 >= (float)n2 && f2 <= (float)(n2 + timeView.getHeight());
                                    controller.touchOnTime = bl2 && bl3;
                                } else {
                                    controller.touchOnTime = false;
                                }
                            }
                        } else {
                            controller.touchOnTime = false;
                        }
                        // The press is stored in RecyclerView-local coordinates, matching the getX
                        // and getY values compared on later moves.
                        controller.downX = motionEvent.getX();
                        controller.downY = motionEvent.getY();
                        return bl;
                    }
                    case 3: 
                    case 1: {
                        // Up or cancel gives interception back to the parent and ends the row
                        // gesture.
                        if (recyclerView.getParent() != null) {
                            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        controller.touchingItem = false;
                        return bl;
                    }
                    case 2: {
                        if (controller.touchingItem) {
                            float f = motionEvent.getX() - controller.downX;
                            float f3 = Math.abs(motionEvent.getY() - controller.downY);
                            // reverseSwipe flips the allowed direction, so dx must be negative
                            // instead of positive. The parent is blocked only when horizontal
                            // travel strictly exceeds vertical: dx 30 with dy 10 blocks it, while
                            // dx 10 with dy 10 does not. The RecyclerView itself never intercepts
                            // here.
                            boolean bl4 = controller.reverseSwipe ? f < 0.0f : f > 0.0f;
                            if (bl4 && Math.abs(f) > f3 && recyclerView.getParent() != null) {
                                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            return false;
                        }
                        return false;
                    }
                }
                return false;
            }
            case 1: {
                DragHelper dragHelper = (DragHelper)object;
                // The gesture detector sees every event before any drag state changes.
                dragHelper.gestureDetector.onTouchEvent(motionEvent);
                int n = motionEvent.getActionMasked();
                ReturnAnimation found = null;
                if (n == 0) {
                    dragHelper.activePointerId = motionEvent.getPointerId(0);
                    dragHelper.initialTouchX = motionEvent.getX();
                    dragHelper.initialTouchY = motionEvent.getY();
                    // Each press starts a fresh velocity tracker, and the previous tracker is
                    // recycled first.
                    VelocityTracker oldTracker = dragHelper.velocityTracker;
                    if (oldTracker != null) {
                        oldTracker.recycle();
                    }
                    dragHelper.velocityTracker = VelocityTracker.obtain();
                    // A press on a view that is still animating back can take over that animation.
                    // The list is searched from the end, so the most recently added match wins.
                    if (dragHelper.selected == null) {
                        ArrayList animations = dragHelper.recoverAnimations;
                        if (!animations.isEmpty()) {
                            View child = dragHelper.findChildView(motionEvent);
                            for (int i = animations.size() - 1; i >= 0; --i) {
                                ReturnAnimation animation = (ReturnAnimation)animations.get(i);
                                if (animation.holder.itemView == child) {
                                    found = animation;
                                    break;
                                }
                            }
                        }
                        if (found != null) {
                            RecyclerView.ViewHolder holder = found.holder;
                            // Subtracting the animation's current offset makes later moves
                            // continue from where the view is drawn, not from where it rests.
                            dragHelper.initialTouchX -= found.offsetX;
                            dragHelper.initialTouchY -= found.offsetY;
                            dragHelper.endAnimation(holder, true);
                            // clearView is reported only if the view was still awaiting cleanup.
                            if (dragHelper.pendingCleanup.remove(holder.itemView)) {
                                dragHelper.callback.clearView(dragHelper.recyclerView, holder);
                            }
                            dragHelper.select(holder, found.actionState);
                            dragHelper.updateOffsets(dragHelper.selectedFlags, 0, motionEvent);
                        }
                    }
                } else if (n != 3 && n != 1) {
                    // Actions other than down, up and cancel may start a swipe, but only while the
                    // tracked pointer is still present in the event.
                    int pointerId = dragHelper.activePointerId;
                    if (pointerId != -1) {
                        int pointerIndex = motionEvent.findPointerIndex(pointerId);
                        if (pointerIndex >= 0) {
                            dragHelper.checkSwipe(n, pointerIndex, motionEvent);
                        }
                    }
                } else {
                    // Up or cancel forgets the pointer and drops any selection.
                    dragHelper.activePointerId = -1;
                    dragHelper.select(null, 0);
                }
                VelocityTracker velocityTracker = dragHelper.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                }
                // Returning true once an item is selected makes RecyclerView send the rest of the
                // gesture to onTouchEvent.
                if (dragHelper.selected == null) return bl;
                return true;
            }
        }
        // Row hit tests run only on a press. A press on empty space clears both flags, while a
        // press on a row of another holder type leaves them unchanged.
        RowTouchState touchState = (RowTouchState)object;
        if (motionEvent.getAction() != 0) return bl;
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (child == null) {
            touchState.primaryTouched = bl;
            touchState.secondaryTouched = bl;
            return bl;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        if (!(holder instanceof ButtonRowHolder)) return bl;
        ButtonRowHolder rowHolder = (ButtonRowHolder)holder;
        View primaryButton = rowHolder.primaryButton;
        if (primaryButton != null && primaryButton.getVisibility() == 0) {
            int[] location = new int[2];
            primaryButton.getLocationOnScreen(location);
            float f = motionEvent.getRawX();
            float f4 = motionEvent.getRawY();
            int n = location[0];
            boolean bl5 = f >= (float)n && f <= (float)(n + primaryButton.getWidth());
            int n3 = location[1];
            boolean bl6 = f4 >= (float)n3 && f4 <= (float)(n3 + primaryButton.getHeight());
            touchState.primaryTouched = bl5 && bl6;
        } else {
            touchState.primaryTouched = false;
        }
        View secondaryButton = rowHolder.secondaryButton;
        // When the secondary button is missing or hidden, the secondary flag is tested against
        // fallbackButton. That button is used without a null test, so such rows must provide one.
        View fallbackButton = rowHolder.fallbackButton;
        if (secondaryButton != null && secondaryButton.getVisibility() == 0) {
            int[] location = new int[2];
            secondaryButton.getLocationOnScreen(location);
            float f = motionEvent.getRawX();
            float f5 = motionEvent.getRawY();
            int n = location[0];
            boolean bl7 = f >= (float)n && f <= (float)(n + secondaryButton.getWidth());
            int n4 = location[1];
            boolean bl8 = f5 >= (float)n4 && f5 <= (float)(n4 + secondaryButton.getHeight());
            touchState.secondaryTouched = bl7 && bl8;
            return bl;
        }
        int[] location = new int[2];
        fallbackButton.getLocationOnScreen(location);
        float f = motionEvent.getRawX();
        float f6 = motionEvent.getRawY();
        int n = location[0];
        boolean bl9 = f >= (float)n && f <= (float)(n + fallbackButton.getWidth());
        int n5 = location[1];
        boolean bl10 = f6 >= (float)n5 && f6 <= (float)(n5 + fallbackButton.getHeight());
        touchState.secondaryTouched = bl9 && bl10;
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Object object = this.target;
        int n = this.type;
        switch (n) {
            case 0: {
                return;
            }
            case 1: {
                DragHelper dragHelper = (DragHelper)object;
                Runnable scrollRunnable = dragHelper.scrollRunnable;
                dragHelper.gestureDetector.onTouchEvent(motionEvent);
                VelocityTracker velocityTracker = dragHelper.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                }
                // Without a tracked pointer, the event only feeds the detector and the tracker.
                if (dragHelper.activePointerId == -1) {
                    return;
                }
                int n2 = motionEvent.getActionMasked();
                n = motionEvent.findPointerIndex(dragHelper.activePointerId);
                // checkSwipe runs before the selection is read, so a swipe it starts can be
                // handled below in the same call.
                if (n >= 0) {
                    dragHelper.checkSwipe(n2, n, motionEvent);
                }
                RecyclerView.ViewHolder selected = dragHelper.selected;
                if (selected == null) {
                    return;
                }
                switch (n2) {
                    case 2: {
                        // On a move, a tracked pointer that is absent from the event is ignored.
                        // Queued scroll callbacks are removed before the scroll step runs
                        // directly, so no earlier copy stays pending, and invalidate requests a
                        // redraw.
                        if (n < 0) return;
                        dragHelper.updateOffsets(dragHelper.selectedFlags, n, motionEvent);
                        dragHelper.moveIfNeeded(selected);
                        dragHelper.recyclerView.removeCallbacks(scrollRunnable);
                        scrollRunnable.run();
                        dragHelper.recyclerView.invalidate();
                        return;
                    }
                    case 6: {
                        // On pointer up (6), if the lifted pointer was the tracked one, tracking
                        // moves to the other pointer: index 1 when index 0 lifted, index 0
                        // otherwise.
                        n2 = motionEvent.getActionIndex();
                        if (motionEvent.getPointerId(n2) != dragHelper.activePointerId) return;
                        dragHelper.activePointerId = motionEvent.getPointerId(n2 == 0 ? 1 : 0);
                        dragHelper.updateOffsets(dragHelper.selectedFlags, n2, motionEvent);
                        return;
                    }
                    case 3: {
                        // Cancel throws away the collected velocity before the selection is
                        // released.
                        if (dragHelper.velocityTracker != null) {
                            dragHelper.velocityTracker.clear();
                        }
                        // falls through to release the selection
                    }
                    case 1: {
                        // Release ends the selection and stops tracking any pointer.
                        dragHelper.select(null, 0);
                        dragHelper.activePointerId = -1;
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean bl) {
        Object object = this.target;
        int n = this.type;
        switch (n) {
            case 0: {
                return;
            }
            case 1: {
                // When a child asks to keep the touch, the current selection is dropped; a request
                // that allows interception again changes nothing.
                if (!bl) return;
                ((DragHelper)object).select(null, 0);
                return;
            }
        }
    }
}
