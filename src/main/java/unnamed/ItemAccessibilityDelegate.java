/*
 * An AccessibilityDelegateCompat subclass for list items whose constructor takes the list's
 * RecyclerViewAccessibilityDelegate; it overrides nothing, so items get the compat defaults.
 */
package unnamed;

import androidx.core.view.AccessibilityDelegateCompat;

/**
 * RecyclerView's accessibility delegate of the list's items (RecyclerViewAccessibilityDelegate
 * .ItemDelegate, whose constructor takes the library's own list delegate).
 */
public class ItemAccessibilityDelegate extends AccessibilityDelegateCompat {
    public ItemAccessibilityDelegate(RecyclerViewAccessibilityDelegate owner) {
    }
}
