/*
 * Updates the screensaver settings screen after an import, with the outcome carried by uri, where
 * null means failure. Mode 0 handles a background image. It stores the path, sets the summary and
 * shows or hides the blur options, then toasts. Any other mode handles a font. It toasts first,
 * then updates the font summary if the fragment is still added.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.best.deskclock.R;
import com.best.deskclock.settings.ScreensaverSettingsActivity;

public final class ScreensaverImportTask implements Runnable {

        public final ScreensaverSettingsActivity.ScreensaverSettingsFragment settingsFragment;
        public final Uri uri;
        public final Context context;
        public final int mode;
        public ScreensaverImportTask(ScreensaverSettingsActivity.ScreensaverSettingsFragment fragment, Uri uri, Context ctx, int mode) {
            this.mode = mode;
            this.settingsFragment = fragment;
            this.uri = uri;
            this.context = ctx;
        }
    @Override
    public final void run() {
        final Context context = this.context;
        final Uri uri = this.uri;
        final ScreensaverSettingsActivity.ScreensaverSettingsFragment settingsFragment = this.settingsFragment;
        switch (this.mode) {
            case 0:
                // Leaves without any toast if the fragment is detached or any needed preference is
                // missing, since every step below touches them.
                if (!settingsFragment.isAdded() || settingsFragment.backgroundImagePreference == null || settingsFragment.blurEffectPreference == null || settingsFragment.blurIntensityPreference == null) {
                    return;
                }

                if (uri != null) {
                    // Saves uri.getPath(), not the full URI string.
                    settingsFragment.preferences.edit().putString("key_screensaver_background_image", uri.getPath()).apply();
                    settingsFragment.backgroundImagePreference.setSummary(settingsFragment.getString(R.string.screensaver_settings_background_custom));
                    // Blur settings are shown only on Android 12 (API 31, S) and later.
                    settingsFragment.blurEffectPreference.setVisible(SdkVersion.isAtLeast(Build.VERSION_CODES.S));
                    // Intensity also needs the stored blur switch on, which defaults to off.
                    settingsFragment.blurIntensityPreference.setVisible(SdkVersion.isAtLeast(Build.VERSION_CODES.S) && settingsFragment.preferences.getBoolean("key_enable_screensaver_blur_effect", false));

                    Utils.showToast(context, context.getString(R.string.settings_imported_background));
                } else {
                    Utils.showToast(context, "Error importing image");
                    // On failure the summary returns to the default and both blur options are
                    // hidden.
                    settingsFragment.backgroundImagePreference.setSummary(settingsFragment.getString(R.string.screensaver_settings_background_default));
                    settingsFragment.blurEffectPreference.setVisible(false);
                    settingsFragment.blurIntensityPreference.setVisible(false);
                }

            break;
            default:
                // The font toast comes before the isAdded check, so it appears even when the
                // fragment is gone.
                if (uri != null) {
                    Utils.showToast(context, context.getString(R.string.settings_imported_font));
                } else {
                    Utils.showToast(context, "Error importing font");
                }

                if (!settingsFragment.isAdded()) {
                    return;
                }

                // A missing font preference only skips the summary update.
                if (settingsFragment.fontPreference != null) {
                    if (uri != null) {
                        settingsFragment.fontPreference.setSummary(settingsFragment.getString(R.string.timer_settings_text_font_custom));
                    } else {
                        settingsFragment.fontPreference.setSummary(settingsFragment.getString(R.string.timer_settings_text_font_default));
                    }
                }

                break;
        }
    }
}
