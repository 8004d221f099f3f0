/*
 * Gives code outside the library the sheet's behavior and the handle's tap action. Subclasses
 * supply the tap method and report through its result whether the sheet's state changed.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

/**
 * Material BottomSheetDragHandleView as its gesture listener reads it: the sheet's behavior and the
 * expand-or-collapse on a tap, which the library keeps private.
 */
public abstract class DragHandleView extends BottomSheetDragHandleView {
    public BottomSheetBehavior<?> bottomSheetBehavior;

    public DragHandleView(Context context) {
        super(context);
    }

    /** @return whether a tap expanded or collapsed the sheet */
    public abstract boolean expandOrCollapseBottomSheetIfPossible();
}
