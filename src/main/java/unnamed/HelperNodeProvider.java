/*
 * Accessibility node provider that answers for a host view's virtual children through a
 * VirtualViewHelper. Nodes come from the helper. Focus is reported from the helper's two focus
 * ids, where Integer.MIN_VALUE means that no view holds that focus. performAction handles
 * accessibility focus itself: it updates accessibilityFocusedId, redraws the host and sends
 * events. Keyboard focus and all other actions are passed to the helper.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

public final class HelperNodeProvider extends AccessibilityNodeProviderCompat {
	public final VirtualViewHelper helper;

	public HelperNodeProvider(VirtualViewHelper virtualViewHelper) {
		super();
		this.helper = virtualViewHelper;
	}

	public final AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int i) {
		// AccessibilityNodeInfo.obtain(info) copies the helper's node, so the returned wrapper
		// holds its own instance.
		AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain(this.helper.obtainNodeInfo(i).unwrap());
		AccessibilityNodeInfoCompat accessibilityNodeInfoCompat = new AccessibilityNodeInfoCompat(obtain);
		return accessibilityNodeInfoCompat;
	}

	public final AccessibilityNodeInfoCompat findFocus(int i) {
		VirtualViewHelper virtualViewHelper = this.helper;
		// Focus type 2 (FOCUS_ACCESSIBILITY) reads the accessibility-focused id; any other type,
		// such as 1 for input focus, reads the keyboard-focused id.
		if (i == 2) {
			i = virtualViewHelper.accessibilityFocusedId;
		} else {
			i = virtualViewHelper.keyboardFocusedId;
		}
		return i == Integer.MIN_VALUE ? null : createAccessibilityNodeInfo(i);
	}

	public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
		VirtualViewHelper virtualViewHelper = this.helper;
		View view = virtualViewHelper.hostView;
		// Id -1 addresses the host view itself, so the action goes to the real View rather than to
		// a virtual child.
		if (virtualViewId == -1) {
			return view.performAccessibilityAction(action, bundle);
		}
		switch (action) {
			case 1:
				return virtualViewHelper.requestKeyboardFocusForVirtualView(virtualViewId);
			case 2:
				return virtualViewHelper.clearKeyboardFocusForVirtualView(virtualViewId);
			case 64:
				AccessibilityManager accessibilityManager = virtualViewHelper.accessibilityManager;
				// Accessibility focus is granted only while touch exploration is on. Focusing the
				// view that already has it returns false and sends nothing.
				if (!accessibilityManager.isEnabled() || !accessibilityManager.isTouchExplorationEnabled() || virtualViewHelper.accessibilityFocusedId == virtualViewId) {
					return false;
				}
				int focusedId = virtualViewHelper.accessibilityFocusedId;
				// The previous holder is cleared and announced with 65536 (focus cleared) before
				// the new one gets 32768 (focused), so at most one virtual view is reported as
				// focused.
				if (focusedId != Integer.MIN_VALUE) {
					virtualViewHelper.accessibilityFocusedId = Integer.MIN_VALUE;
					view.invalidate();
					virtualViewHelper.sendEventForVirtualView(focusedId, 65536);
				}
				virtualViewHelper.accessibilityFocusedId = virtualViewId;
				view.invalidate();
				virtualViewHelper.sendEventForVirtualView(virtualViewId, 32768);
				return true;
			case 128:
				// Only the view that currently holds accessibility focus can clear it.
				if (virtualViewHelper.accessibilityFocusedId != virtualViewId) {
					return false;
				}
				virtualViewHelper.accessibilityFocusedId = Integer.MIN_VALUE;
				view.invalidate();
				virtualViewHelper.sendEventForVirtualView(virtualViewId, 65536);
				return true;
			default:
				return virtualViewHelper.performVirtualAction(virtualViewId, action, bundle);
		}
	}
}
