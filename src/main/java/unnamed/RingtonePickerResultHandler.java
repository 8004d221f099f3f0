/*
 * Handles results returned to the ringtone picker and lays out its window insets. In mode 0 a
 * picked URI is used only if the result intent grants read permission. In any other mode a
 * persistable read grant is taken first. Both paths then hand the URI to a RingtoneUriTask on the
 * disk executor, with code 2 or 1. applyInsets pads the view and then posts a RingtonePickerTask
 * to the content holder view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.best.deskclock.ringtone.RingtonePickerActivity;

public final class RingtonePickerResultHandler implements ActivityResultCallback<ActivityResult>, InsetListener {

    public final RingtonePickerActivity activity;
    public final int mode;

    public RingtonePickerResultHandler(RingtonePickerActivity ringtonePickerActivity, int mode) {
        this.mode = mode;
        this.activity = ringtonePickerActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        final RingtonePickerActivity activity = this.activity;
        switch (this.mode) {
            // The arrow-form switch does not fall through, so mode 0 never reaches the default
            // branch.
            case 0 -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    Uri uri = intent != null ? intent.getData() : null;
                    // The read-grant flag must be set on the returned intent; otherwise the URI is
                    // ignored.
                    if (uri != null && (intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) == Intent.FLAG_GRANT_READ_URI_PERMISSION) {
                        final Context applicationContext = activity.getApplicationContext();
                        AppExecutors.diskIO.execute(new RingtoneUriTask(activity, applicationContext, uri, 2));
                    }
                }
            }
            default -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    Uri uri = intent != null ? intent.getData() : null;
                    if (uri != null) {
                        // The read permission is persisted before the background task uses the
                        // URI. This call throws SecurityException if the provider did not offer a
                        // persistable grant.
                        activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        final Context applicationContext = activity.getApplicationContext();
                        AppExecutors.diskIO.execute(new RingtoneUriTask(activity, applicationContext, uri, 1));
                    }
                }
            }
        }
    }

    @Override
    public void applyInsets(View view, WindowInsetsCompat windowInsets) {
        final RingtonePickerActivity activity = this.activity;
        // The padding follows the insets of the given type mask, so content stays clear of the
        // areas they cover.
        final Insets insets = windowInsets.getInsets(647);
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);

        // Runs after the new padding has been applied
        activity.contentHolder.view.post(new RingtonePickerTask(activity, 0));
    }
}
