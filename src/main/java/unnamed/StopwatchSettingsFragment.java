/*
 * Stopwatch settings screen: it builds an empty preference screen from the fragment's context and
 * titles the toolbar with the stopwatch menu label.
 */
package unnamed;

import android.os.Bundle;

import com.best.deskclock.R;

/**
 * The stopwatch settings screen.
 */
public class StopwatchSettingsFragment extends PreferenceFragmentBase {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(requireContext()));
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.menu_stopwatch);
    }
}
