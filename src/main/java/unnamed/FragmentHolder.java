/*
 * Immutable wrapper carrying a fragment reference to code run later for it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Holds a fragment for work posted on its behalf.
 */
public final class FragmentHolder {
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }
}
