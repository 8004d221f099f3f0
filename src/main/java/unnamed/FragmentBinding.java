package unnamed;

import android.view.View;

/**
 * A merged holder: each user reads only the members of its own shape.
 */
public class FragmentBinding {
    /**
     * Settings-activity shape (ActivityHost): the coordinator at the root, its app bar, the
     * collapsing toolbar and the toolbar in it.
     */
    public View coordinatorLayout;
    public View appBar;
    public View collapsingToolbar;
    public View toolbar;

    /** Cache shape (DispatchingContentObserver kind 3): an ArrayMap emptied on a settings change. */
    public Object cache;

    public FragmentBinding(View coordinatorLayout, View appBar, View collapsingToolbar, View toolbar) {
        this.coordinatorLayout = coordinatorLayout;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
    }
}
