/*
 * Drives a side sheet to a target state by posting one settle step per animation frame on the
 * captured view, and restoreDeferred keeps at most one step pending.
 */
package unnamed;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Material side sheet: keeps settling the sheet towards targetState, one frame at a time.
 */
public class SheetStateTracker {
    public SideSheetBehavior behavior;
    public ViewDragHelper dragHelper;
    public int targetState;
    /** True while a settle step is posted. */
    public boolean restoreDeferred;

    /** Posts the next settle step towards the state unless one is pending. */
    public void applyState(int state) {
        // Stored even while a step is pending, so that step settles toward the newest target.
        targetState = state;
        if (!restoreDeferred && behavior != null && dragHelper != null) {
            restoreDeferred = true;
            android.view.View sheet = dragHelper.getCapturedView();
            if (sheet != null) {
                sheet.postOnAnimation(new DispatchRunnable2(14, this));
            } else {
                // With no view to post on, no step will run to clear the flag, so it is cleared
                // here to let the next request through.
                restoreDeferred = false;
            }
        }
    }
}
