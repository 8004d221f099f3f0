/*
 * Hosts the screensaver preference screen, adding the fragment only on first creation. The
 * fragment reads the stored image and font keys to set the summaries and the visibility of the
 * blur options, then listens for clicks on the image and font entries and for changes to the blur
 * toggle. A click goes through showPendingFileDialog with the matching launcher, and onResume
 * reopens a file dialog that was open when the screen was recreated. Results come back to
 * ScreensaverSettingsCallback kind 0 for fonts and kind 1 for images, and kind 2 is passed only
 * for the image.
 */
package com.best.deskclock.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.Preference;

import com.best.deskclock.R;

import unnamed.ActivityHost;
import unnamed.PreferenceFragmentBase;
import unnamed.ScreensaverSettingsCallback;
import unnamed.SdkVersion;

/**
 * The screensaver settings: the screen of the settings list's screensaver entry, and the settings
 * activity the system opens for the Screensaver dream.
 */
public class ScreensaverSettingsActivity extends ActivityHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance already has its fragment back, so a new one is added only on the
        // first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.preference_fragment_container, new ScreensaverSettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is routed through the back dispatcher, so it acts exactly like Back.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * The background image and clock font of the screensaver, each picked as a document and
     * imported by ScreensaverSettingsCallback (font mode 0, image mode 1), UriImportTask and
     * ScreensaverImportTask; the blur options show while an image is set.
     */
    public static class ScreensaverSettingsFragment extends PreferenceFragmentBase
            implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

        public Preference backgroundImagePreference;
        public Preference blurEffectPreference;
        public Preference blurIntensityPreference;
        public Preference fontPreference;

        /**
         * Registered as field initialisers because registerForActivityResult must be called before
         * the fragment is created.
         */
        public final ActivityResultLauncher<Intent> fontLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ScreensaverSettingsCallback(this, 0));
        public final ActivityResultLauncher<Intent> imageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ScreensaverSettingsCallback(this, 1));

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings_screensaver);
            // These keys must match settings_screensaver; a missing key leaves the field null and
            // the calls below throw.
            backgroundImagePreference = findPreference("key_screensaver_background_image");
            blurEffectPreference = findPreference("key_enable_screensaver_blur_effect");
            blurIntensityPreference = findPreference("key_screensaver_blur_intensity");
            fontPreference = findPreference("key_screensaver_digital_clock_font");

            // Any stored string, even an empty one, counts as a custom image; only an absent key
            // means the default.
            final boolean hasImage = preferences.getString("key_screensaver_background_image", null) != null;
            backgroundImagePreference.setSummary(getString(hasImage
                    ? R.string.screensaver_settings_background_custom : R.string.screensaver_settings_background_default));
            // The blur entry needs both an image and API 31; without either, the intensity below
            // stays hidden too.
            blurEffectPreference.setVisible(hasImage && SdkVersion.isAtLeast(Build.VERSION_CODES.S));
            // Depends on the visibility set just above, so these two lines must stay in this
            // order.
            blurIntensityPreference.setVisible(blurEffectPreference.isVisible()
                    && preferences.getBoolean("key_enable_screensaver_blur_effect", false));
            // The font summary follows the same rule as the image: a stored value means custom,
            // none means default.
            fontPreference.setSummary(getString(preferences.getString("key_screensaver_digital_clock_font", null) != null
                    ? R.string.timer_settings_text_font_custom : R.string.timer_settings_text_font_default));

            backgroundImagePreference.setOnPreferenceClickListener(this);
            fontPreference.setOnPreferenceClickListener(this);
            // Only the blur toggle gets the change listener, which is why onPreferenceChange can
            // treat every new value as a boolean.
            blurEffectPreference.setOnPreferenceChangeListener(this);
        }

        /** A file dialog left open when the screen was recreated is shown again. */
        @Override
        public void onResume() {
            super.onResume();
            // Only the image dialog gets a callback (kind 2); the font dialog is passed null.
            resumePendingFileDialog("key_screensaver_background_image", backgroundImagePreference, imageLauncher,
                    new ScreensaverSettingsCallback(this, 2));
            resumePendingFileDialog("key_screensaver_digital_clock_font", fontPreference, fontLauncher, null);
        }

        @Override
        public String getToolbarTitle() {
            return getString(R.string.screensaver_settings_title);
        }

        /** Opens the picker, or first the dialog to change or remove the file already set. */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Compared by identity: any clicked entry other than the font entry is treated as the
            // background image.
            final boolean isFont = preference == fontPreference;
            showPendingFileDialog(preference, isFont ? fontLauncher : imageLauncher,
                    preferences.getString(preference.getKey(), null), preference.getKey(), isFont,
                    isFont ? null : new ScreensaverSettingsCallback(this, 2));
            return true;
        }

        /** The blur intensity shows while the blur is on. */
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // The new value comes from the blur toggle and is unboxed, so a non-Boolean value
            // would throw; returning true lets it be stored.
            blurIntensityPreference.setVisible((boolean) newValue);
            return true;
        }
    }
}
