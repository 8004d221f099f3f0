/*
 * Abstract LayoutManager that adds a back-reference to its list and three operations subclasses
 * must supply, for accessibility actions and padding-aware sizing.
 */
package unnamed;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.LayoutManager as the list's accessibility delegate and orientation helpers use it:
 * its list and the accessibility action, which the library keeps package-private, and the space
 * inside its padding.
 */
public abstract class RecyclerLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Starts null; nothing in this class assigns it.
     */
    public RecyclerList recyclerView;

    /** @return whether the layout manager performed the accessibility action */
    public abstract boolean performAccessibilityAction(int action, Bundle args);

    /** @return the width less the left and right padding */
    public abstract int getInnerWidth();

    /** @return the height less the top and bottom padding */
    public abstract int getInnerHeight();
}
