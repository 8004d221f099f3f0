package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An {@link AccessibilityDelegateBase} which should be used by {@link RecyclerView}.
 */
public class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerView recyclerView;
    public final ItemAccessibilityDelegate itemDelegate;

    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // This runs before itemDelegate is assigned, so the base getItemDelegate returns null and
        // a new delegate is created. Only an override returning an ItemAccessibilityDelegate is
        // reused.
        AccessibilityDelegateBase delegate = getItemDelegate();
        if (delegate == null || !(delegate instanceof ItemAccessibilityDelegate)) {
            this.itemDelegate = new ItemAccessibilityDelegate(this);
        } else {
            this.itemDelegate = (ItemAccessibilityDelegate) delegate;
        }
    }

    public AccessibilityDelegateBase getItemDelegate() {
        return this.itemDelegate;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper info) {
        defaultDelegate.onInitializeAccessibilityNodeInfo(view, info.nodeInfo);
        // The layout manager adds its info only when P() is false and a layout manager is set.
        if (!this.recyclerView.P() && this.recyclerView.getLayoutManager() != null) {
            RecyclerLayoutManager layoutManager = this.recyclerView.getLayoutManager();
            RecyclerView recyclerView = layoutManager.recyclerView;
            layoutManager.onInitializeAccessibilityNodeInfo(recyclerView.n, recyclerView.s0, info);
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle args) {
        // Base handling takes precedence; the layout manager is consulted only when the base did
        // not handle the action.
        if (super.performAccessibilityAction(view, action, args)) {
            return true;
        }
        if (this.recyclerView.P() || this.recyclerView.getLayoutManager() == null) {
            return false;
        }
        return this.recyclerView.getLayoutManager().performAccessibilityAction(action, args);
    }

    @Override
    public void onRequestSendAccessibilityEvent(View view, AccessibilityEvent event) {
        super.onRequestSendAccessibilityEvent(view, event);
        // Uses the layout manager of the view passed in, not of this.recyclerView, and only when
        // that view is a RecyclerView.
        if ((view instanceof RecyclerView) && !this.recyclerView.P()) {
            RecyclerView recyclerView = (RecyclerView) view;
            if (recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().onInitializeAccessibilityEvent(event);
            }
        }
    }
}
