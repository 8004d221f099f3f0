/*
 * Hosts the main settings list below the collapsing app bar and opens the other settings screens
 * in the same container. onCreate adds a SettingsChangeListener to the app bar's offset changes
 * and adds SettingsFragment on first creation. When an entry names a fragment,
 * onPreferenceStartFragment instantiates it with the entry's extras. It then hands the fragment to
 * the calling settings screen when both are PreferenceFragmentBase, and otherwise replaces the
 * container itself with a back-stack entry.
 */
package com.best.deskclock.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.best.deskclock.R;
import com.google.android.material.appbar.AppBarLayout;

import unnamed.ActivityHost;
import unnamed.PreferenceFragmentBase;
import unnamed.SettingsChangeListener;
import unnamed.TileSettingsFragment;

/**
 * The app's settings screen: the collapsing toolbar of {@link ActivityHost} above the main
 * settings list ({@link SettingsFragment}), whose entries open the other settings screens in the
 * same container.
 */
public class SettingsActivity extends ActivityHost
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    /** True while the app bar is fully expanded (its reported offset is 0). */
    public boolean isZeroState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppBarLayout) binding.appBar).addOnOffsetChangedListener(new SettingsChangeListener(this));
        // After recreation the fragment and its back stack are restored, so the root list is added
        // only once.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.preference_fragment_container, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through the back dispatcher, so it pops the last opened settings screen just as
        // Back does.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Opens the screen named by an entry's {@code app:fragment}: a settings screen through the
     * caller's own animated replace, any other fragment by a plain replace.
     */
    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        // The class name comes from the entry's fragment attribute; a name that cannot be loaded
        // makes the factory throw here.
        final Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), pref.getFragment());
        // The entry's extras become the new fragment's arguments, so they must be set before the
        // transaction attaches it.
        fragment.setArguments(pref.getExtras());
        // Both sides must be PreferenceFragmentBase to use the caller's replace; a settings screen
        // opened from any other fragment falls to the plain replace.
        if (caller instanceof PreferenceFragmentBase && fragment instanceof PreferenceFragmentBase) {
            ((PreferenceFragmentBase) caller).replaceFragment((PreferenceFragmentBase) fragment);
        } else {
            // Added to the back stack so that Back returns to the list the entry was in.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.preference_fragment_container, fragment)
                    .addToBackStack(null)
                    .commit();
        }
        // Returning true tells the preference framework the navigation is done, so it does not
        // open the fragment a second time.
        return true;
    }

    /**
     * The main settings list: one entry per settings screen, and the clock page's style. A change
     * redraws the widgets and the tiles (TileSettingsFragment).
     */
    public static class SettingsFragment extends TileSettingsFragment {

        /** True while one of this screen's dialogs is shown, so that a second one is not opened. */
        public boolean dialogShowing;

        /**
         * Loaded after the base class moved the store to device-protected storage, so that the
         * clock style is stored where the clock page reads it.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The base onCreate runs first, so it has already set up the preference store when the
            // XML is loaded.
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);
        }

        @Override
        public String getToolbarTitle() {
            return getString(R.string.settings);
        }
    }
}
