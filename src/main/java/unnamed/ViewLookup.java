/*
 * Static helper used by generated view bindings to find views under a root.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Look-up used by the view bindings (androidx.viewbinding.ViewBindings).
 */
public final class ViewLookup {

    private ViewLookup() {
    }

    /**
     * Finds the view with the given id among the descendants of rootView, rootView excluded.
     *
     * @return the view, or null when rootView is not a ViewGroup or holds no such view
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup rootViewGroup = (ViewGroup) rootView;
        final int childCount = rootViewGroup.getChildCount();
        // Each child's findViewById searches that child and its subtree, so the first match in
        // child order wins. For example, an id in the subtree of child 0 shadows the same id in
        // child 1.
        for (int i = 0; i < childCount; i++) {
            final T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
