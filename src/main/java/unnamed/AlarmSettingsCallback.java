/*
 * Handles the background image of the alarm screen. onActivityResult copies the picked image into
 * app storage under a new timestamped name, then swaps the stored path in the preferences and
 * deletes the old file. onDismiss and that success path both end in refresh. refresh updates the
 * preference's title and summary, and shows the blur options only when they apply.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The background image callbacks of the alarm display settings screen. Kind 1 receives the picked
 * image and stores a copy of it; kinds 0 and 2 are told that the stored image was removed from the
 * pending-file dialog. Either way the image preference and the blur options are refreshed.
 */
public final class AlarmSettingsCallback implements ActivityResultCallback<ActivityResult>, FontSelectionCallback {
    public final AlarmPreferencesFragment fragment;
    public final int kind;

    public AlarmSettingsCallback(AlarmPreferencesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        final Intent data = result.getData();
        final Uri uri = data == null ? null : data.getData();
        // A cancelled pick or a result without a URI changes nothing.
        if (result.getResultCode() != Activity.RESULT_OK || uri == null) {
            return;
        }

        final Context context = fragment.requireContext().getApplicationContext();
        try {
            // Lets the image be read again after a restart, when the picker granted it.
            context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (SecurityException ignored) {
            // The copy below does not need a lasting grant.
        }

        // The file name maps back to the key through PreferenceFragmentBase.getFontPrefKey.
        final File file = new File(FragmentUtils.getStorageContext(context).getFilesDir(),
                "alarm_background_" + System.currentTimeMillis());
        // The source and the file are closed on every way out of this block, including the early
        // return and the exception.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            final byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            // After a failed copy the partial file is removed, and the previous image and its
            // preference stay as they were.
            AlarmLog.error("Unable to copy the alarm background image: " + e);
            file.delete();
            return;
        }

        final String key = "key_alarm_background_image";
        // Runs only after the copy succeeded, so the previous image is replaced only by a complete
        // one; its path is read before the new one is stored.
        PreferenceFragmentBase.deleteFile(fragment.preferences.getString(key, null));
        fragment.preferences.edit().putString(key, file.getAbsolutePath()).apply();
        refresh();
    }

    @Override
    public void onDismiss() {
        refresh();
    }

    /**
     * Shows whether an image is stored, and the blur options that need one.
     */
    public void refresh() {
        // Called from both callbacks, so it returns while backgroundImagePreference is null rather
        // than failing.
        if (fragment.backgroundImagePreference == null) {
            return;
        }
        final String backgroundImage = fragment.preferences.getString("key_alarm_background_image", null);
        // A null path means no image is stored; the title then changes and the summary is cleared.
        if (backgroundImage == null) {
            fragment.backgroundImagePreference.setTitle(fragment.getString(2131952113));
            fragment.backgroundImagePreference.setSummary(null);
        } else {
            fragment.backgroundImagePreference.setTitle(fragment.getString(2131952114));
            fragment.backgroundImagePreference.setSummary(fragment.getString(2131952112));
        }
        // Blur needs API level 31 and a stored image, and its intensity also needs blur to be
        // turned on; on API 30 both stay hidden even with an image.
        fragment.enableBlurEffectPreference.setVisible(SdkVersion.isAtLeast(31) && backgroundImage != null);
        fragment.blurIntensityPreference.setVisible(SdkVersion.isAtLeast(31) && backgroundImage != null
                && fragment.preferences.getBoolean("key_enable_alarm_blur_effect", false));
    }
}
