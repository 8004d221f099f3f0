/*
 * Fragment base that keeps its binding in a public field and leaves update to each subclass.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A list screen under a collapsing app bar with a header, as {@link AppBarScrollRunnable} uses it:
 * its view binding, cleared with its view, and the refresh of what it shows.
 */
public abstract class AppBarListFragment extends Fragment {
    public AppBarListBinding binding;

    /** Shows the screen's data again. */
    public abstract void update();
}
