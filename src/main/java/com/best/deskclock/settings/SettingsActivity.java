package com.best.deskclock.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

/**
 * The app's settings screen: hosts a {@link SettingsFragment}.
 */
public class SettingsActivity extends AppCompatActivity {

    /** True while the app bar is fully expanded (its reported offset is 0). */
    public boolean isZeroState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    /**
     * The main settings list.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {

        /** True while one of this screen's dialogs is shown, so that a second one is not opened. */
        public boolean dialogShowing;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        }
    }
}
