/*
 * Base for settings screens that react to every preference change. It listens to the screen's
 * SharedPreferences only between onResume and onPause, so changes made while the screen is paused
 * are not seen. Each change, whatever its key, runs a DispatchRunnable2 of kind 2 synchronously on
 * this fragment.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * A settings screen whose values are shown in the home-screen widgets and the quick-settings
 * tiles: each change makes them redraw.
 */
public abstract class TileSettingsFragment extends PreferenceFragmentBase
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        // The listener is removed before the superclass pause, which mirrors the order used in
        // onResume.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        new DispatchRunnable2(2, this).run();
    }
}
