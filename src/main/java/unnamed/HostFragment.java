package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The timers tab.
 */
public class HostFragment extends Fragment {

    /** The list position whose dialog is open, or -1. */
    public int selectedPosition = -1;
}
