/*
 * Forwards the click to PreferenceFragmentBase.launchFilePicker with the stored launcher and
 * isFont. The picked file comes back through the callback that the launcher was registered with,
 * not through this listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/**
 * "Choose another file" button of the pending-file dialog: opens the font or image picker.
 */
public final class DialogPositiveListener implements DialogInterface.OnClickListener {
    public final PreferenceFragmentBase fragment;
    public final ActivityResultLauncher<Intent> launcher;
    public final boolean isFont;

    public DialogPositiveListener(PreferenceFragmentBase fragment, ActivityResultLauncher<Intent> launcher, boolean isFont) {
        this.fragment = fragment;
        this.launcher = launcher;
        this.isFont = isFont;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceFragmentBase.launchFilePicker(launcher, isFont);
    }
}
