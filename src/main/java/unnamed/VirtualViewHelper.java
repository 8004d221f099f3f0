/*
 * Subclasses ExploreByTouchHelper and exposes, as public fields, state the library keeps private.
 * It adds two abstract hooks that build a virtual view's node and run its actions.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

/**
 * androidx.customview ExploreByTouchHelper as its node provider reads it: the host view, the
 * accessibility manager, the focused virtual views and the node and action of a virtual view,
 * which the library keeps private.
 */
public abstract class VirtualViewHelper extends ExploreByTouchHelper {
    public View hostView;
    public AccessibilityManager accessibilityManager;
    /**
     * Ids of the virtual views holding accessibility focus and keyboard focus, kept apart because
     * the two can differ.
     */
    public int accessibilityFocusedId;
    public int keyboardFocusedId;

    public VirtualViewHelper(View host) {
        super(host);
    }

    /** @return the node of the virtual view, or of the host for -1 */
    public abstract AccessibilityNodeInfoCompat obtainNodeInfo(int virtualViewId);

    /** @return whether the virtual view performed the action */
    public abstract boolean performVirtualAction(int virtualViewId, int action, Bundle arguments);
}
