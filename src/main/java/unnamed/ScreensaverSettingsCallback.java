/*
 * One class serves as a picker result handler and as a font-selection dismiss callback for the
 * screensaver settings fragment, with the mode field choosing the branch. For a successful pick it
 * pulls the URI from the reply and takes a persistable read grant through the application context.
 * It then reads the previously stored URI from the fragment's preferences. Finally it queues a
 * UriImportTask on the disk IO executor with the fragment, both URIs and a preference key.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.best.deskclock.settings.ScreensaverSettingsActivity;

public final class ScreensaverSettingsCallback implements ActivityResultCallback<ActivityResult>, FontSelectionCallback {
    /**
     * Fixed at construction; read by both onDismiss and onActivityResult to choose a branch.
     */
    public final int mode;
    /**
     * Fragment whose preferences are read and whose blur preferences are hidden.
     */
    public final ScreensaverSettingsActivity.ScreensaverSettingsFragment host;

    public ScreensaverSettingsCallback(ScreensaverSettingsActivity.ScreensaverSettingsFragment fragment, int i) {
        this.mode = i;
        this.host = fragment;
    }

    @Override
    public void onDismiss() {
        int mode = this.mode;
        ScreensaverSettingsActivity.ScreensaverSettingsFragment fragment = this.host;
        // Both branches hide the blur effect and blur intensity preferences, so every mode gives
        // the same result here.
        switch (mode) {
            case 2:
                fragment.blurEffectPreference.setVisible(false);
                fragment.blurIntensityPreference.setVisible(false);
                return;
            default:
                fragment.blurEffectPreference.setVisible(false);
                fragment.blurIntensityPreference.setVisible(false);
                return;
        }
    }

    // Mode 0 imports the picked clock font, any other mode the picked background image.
    @Override
    public void onActivityResult(ActivityResult activityResult) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                // A cancelled or failed pick leaves settings untouched.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    Uri data;
                    // An OK reply may carry no Intent; that counts as a missing URI, and nothing
                    // is imported.
                    if (intent == null) {
                        data = null;
                    } else {
                        data = intent.getData();
                    }
                    if (data != null) {
                        ScreensaverSettingsActivity.ScreensaverSettingsFragment fragment = this.host;
                        // requireContext throws if the fragment is not attached to a context.
                        Context applicationContext = fragment.requireContext().getApplicationContext();
                        // A persistable read grant, taken before the background import so the
                        // URI stays readable across restarts.
                        applicationContext.getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The task's key comes from FragmentUtils, while the old value is read
                        // under the literal key_screensaver_digital_clock_font and handed to the
                        // task alongside the new URI.
                        String key = FragmentUtils.getKey("screensaver_digital_clock_font");
                        String previousUri = fragment.preferences.getString("key_screensaver_digital_clock_font", null);
                        // The import runs on the disk IO executor, off the calling thread; the
                        // last argument is 1 here and 0 in the background-image branch.
                        AppExecutors.diskIO.execute(new UriImportTask(fragment, previousUri, applicationContext, data, key, 1));
                    }
                }
                return;
            default:
                // Mirrors the font branch, using the background preference keys.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent2 = activityResult.getData();
                    Uri data2;
                    if (intent2 == null) {
                        data2 = null;
                    } else {
                        data2 = intent2.getData();
                    }
                    if (data2 != null) {
                        ScreensaverSettingsActivity.ScreensaverSettingsFragment fragment2 = this.host;
                        Context applicationContext2 = fragment2.requireContext().getApplicationContext();
                        // Same persistable read grant as the font branch, taken before the task is
                        // queued.
                        applicationContext2.getContentResolver().takePersistableUriPermission(data2, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        String key2 = FragmentUtils.getKey("screensaver_background");
                        String previousUri2 = fragment2.preferences.getString("key_screensaver_background_image", null);
                        AppExecutors.diskIO.execute(new UriImportTask(fragment2, previousUri2, applicationContext2, data2, key2, 0));
                    }
                }
                return;
        }
    }
}
