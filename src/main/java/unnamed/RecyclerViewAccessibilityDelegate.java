/*
 * Answers accessibility queries for a RecyclerList by letting the base delegate handle them first
 * and then passing node info, actions and events on to the layout manager. Each hand-off is
 * skipped while the list has pending adapter updates or has no layout manager. The item delegate
 * is chosen once, in the constructor, and is exposed through getItemDelegate.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An {@link AccessibilityDelegateCompat} which should be used by {@link RecyclerView}.
 */
public class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final RecyclerList recyclerView;
    public final ItemAccessibilityDelegate itemDelegate;

    public RecyclerViewAccessibilityDelegate(RecyclerList recyclerView) {
        this.recyclerView = recyclerView;
        // Unless a subclass overrides getItemDelegate, this call reads itemDelegate before it is
        // assigned and gets null, so a new ItemAccessibilityDelegate bound to this delegate is
        // created.
        AccessibilityDelegateCompat delegate = getItemDelegate();
        if (delegate == null || !(delegate instanceof ItemAccessibilityDelegate)) {
            this.itemDelegate = new ItemAccessibilityDelegate(this);
        } else {
            this.itemDelegate = (ItemAccessibilityDelegate) delegate;
        }
    }

    public AccessibilityDelegateCompat getItemDelegate() {
        return this.itemDelegate;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // The layout manager adds its info only when no adapter update is pending and a layout manager is set.
        if (!this.recyclerView.hasPendingAdapterUpdates() && this.recyclerView.getLayoutManager() != null) {
            RecyclerLayoutManager layoutManager = this.recyclerView.getLayoutManager();
            // The recycler and state come from the list that the layout manager refers to.
            RecyclerList recyclerView = layoutManager.recyclerView;
            layoutManager.onInitializeAccessibilityNodeInfo(recyclerView.recycler, recyclerView.state, info);
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle args) {
        // If the base delegate handles the action, the layout manager is not asked.
        if (super.performAccessibilityAction(view, action, args)) {
            return true;
        }
        if (this.recyclerView.hasPendingAdapterUpdates() || this.recyclerView.getLayoutManager() == null) {
            return false;
        }
        return this.recyclerView.getLayoutManager().performAccessibilityAction(action, args);
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(view, event);
        // Events go to the layout manager of the view passed in, not of the stored list, and only
        // when that view is a RecyclerView.
        if ((view instanceof RecyclerView) && !this.recyclerView.hasPendingAdapterUpdates()) {
            RecyclerView recyclerView = (RecyclerView) view;
            if (recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().onInitializeAccessibilityEvent(event);
            }
        }
    }
}
