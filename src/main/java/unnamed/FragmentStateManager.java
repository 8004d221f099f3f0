/*
 * Mutable holder pairing one fragment with a hook that moves it to its expected state; the
 * fragment field starts null.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The state manager of one fragment, the part of androidx FragmentStateManager (not public) that
 * AttachStateDispatcher reads.
 */
public class FragmentStateManager {
    public Fragment fragment;

    /** Moves the fragment to the state its manager expects. */
    public void moveToExpectedState() {
    }
}
