/*
 * One gesture listener serving three kinds of target, with kind choosing how target is cast in
 * each callback. Kind 1 drives a drag handle: it claims down events only while the handle is
 * clickable, hides a hideable sheet on double tap, expands or collapses on a confirmed single tap,
 * and forwards long presses. Kind 2 hands a double tap to a time picker's clock controller, kind 0
 * reports single taps to an AlarmFragment, and every other event falls back to the default
 * handlers.
 */
package unnamed;

import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class SheetGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final Object target;

    @Override
    public boolean onDown(MotionEvent e) {
        boolean result;
        switch (kind) {
            case 1:
                DragHandleView handleView = (DragHandleView) this.target;

                // For kind 1 the down event's result is the handle's clickable state alone, not
                // the default result.
                result = handleView.isClickable();
                break;
            default:
                result = super.onDown(e);
                break;
        }
        return result;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean result;
        switch (kind) {
            case 1:
                DragHandleView handleView = (DragHandleView) this.target;
                BottomSheetBehavior<?> behavior = handleView.bottomSheetBehavior;
                // With no behavior, or one that cannot hide, the double tap falls through to the
                // default result.
                if (behavior != null && behavior.isHideable()) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    result = true;
                    break;
                }
                result = super.onDoubleTap(e);
                break;
            case 2:
                TimePickerView pickerView = (TimePickerView) this.target;
                ClockController clockFaceController = pickerView.onDoubleTapListener;
                // With no controller the double tap is reported as unhandled; otherwise mode
                // becomes 1, the current selection is applied again and the helper refreshes.
                if (clockFaceController != null) {
                    clockFaceController.mode = 1;
                    clockFaceController.setSelection(clockFaceController.selection);
                    clockFaceController.helper.refresh();
                    result = true;
                    break;
                }
                result = false;
                break;
            default:
                result = super.onDoubleTap(e);
                break;
        }
        return result;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        boolean result;
        switch (kind) {
            case 1:
                DragHandleView handleView = (DragHandleView) this.target;
                result = handleView.expandOrCollapseBottomSheetIfPossible();
                break;
            default:
                result = super.onSingleTapConfirmed(e);
                break;
        }
        return result;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean result;
        switch (kind) {
            case 0:
                AlarmFragment settings = (AlarmFragment) this.target;
                // Kind 0 consumes every single tap, returning true after onTap.
                settings.onTap();
                result = true;
                break;
            default:
                result = super.onSingleTapUp(e);
                break;
        }
        return result;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        switch (this.kind) {
            case 1:
                BottomSheetDragHandleView view = (BottomSheetDragHandleView) target;
                // From API 24 the long click carries the touch point; older versions fall back to
                // the plain performLongClick.
                if (Build.VERSION.SDK_INT >= 24) {
                    view.performLongClick(e.getX(), e.getY());
                } else {
                    view.performLongClick();
                }
                break;
            default:
                super.onLongPress(e);
                break;
        }
    }

    public SheetGestureListener(int which, Object target) {
        super();
        this.kind = which;
        this.target = target;
    }
}
