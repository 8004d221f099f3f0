/*
 * Static helper that searches a view's children for an id.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers of the generated view bindings.
 */
public final class Binder {

    /**
     * Private so the class is never instantiated.
     */
    private Binder() {
    }

    /**
     * Like findViewById, but only looks in the direct children of rootView and their subtrees,
     * never at rootView itself (androidx ViewBindings.findChildViewById).
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // findViewById checks the child itself and then its subtree, so the first match in
            // child order wins and rootView's own id is never matched.
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
