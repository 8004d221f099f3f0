/*
 * Holds the fields a posted settle step reads, namely the behavior, its drag helper, the target
 * and whether a step is pending; subclasses supply the posting.
 */
package unnamed;

import androidx.customview.widget.ViewDragHelper;

/**
 * Material bottom sheet: settles the sheet towards targetState one frame at a time, the part of
 * BottomSheetBehavior.StateSettlingTracker (private) that DispatchRunnable case 4 uses.
 */
public abstract class SettlingTracker {
    /** The BottomSheetBehavior. */
    public Object behavior;
    public ViewDragHelper dragHelper;
    public int targetState;
    /** True while a settle step is posted. */
    public boolean posted;

    /** Posts the next settle step towards the state. */
    public abstract void continueSettlingTo(int state);
}
