/*
 * Posts a DispatchRunnable2 of kind 8, bound to this fragment, on every resume.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A screen that shows the app's permissions. The state shown is refreshed each time the screen
 * comes back, as the user may have changed it in the system settings.
 */
public class PermissionsFragment extends Fragment {
    /** What shows the permission state, or null. */
    public AppStateListener appStateListener;

    @Override
    public void onResume() {
        super.onResume();
        // requireView throws IllegalStateException when the fragment has no view; post defers the
        // work to the view's message queue.
        requireView().post(new DispatchRunnable2(8, this));
    }
}
