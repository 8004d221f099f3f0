/*
 * Undoes a chosen font or image. It deletes the file named by oldValue and removes the preference
 * under prefKey. It then updates dependants, runs the callback's onDismiss and, for a font only,
 * recreates the activity.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.preference.Preference;

/**
 * Reset button of the pending-file dialog: deletes the stored font or image file, removes the
 * setting that points at it and tells the screen, so the default font or background is used.
 */
public final class DialogNeutralListener implements DialogInterface.OnClickListener {
    public final PreferenceFragmentBase fragment;
    public final String prefKey;
    public final Preference preference;
    public final boolean isFont;
    public final FontSelectionCallback callback;
    public final String oldValue;

    public DialogNeutralListener(PreferenceFragmentBase fragment, String prefKey, Preference preference,
            boolean isFont, FontSelectionCallback callback, String oldValue) {
        this.fragment = fragment;
        this.prefKey = prefKey;
        this.preference = preference;
        this.isFont = isFont;
        this.callback = callback;
        this.oldValue = oldValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceFragmentBase.deleteFile(oldValue);
        // apply writes to disk asynchronously, but the in-memory preferences already lack the key
        // when the next lines run.
        fragment.preferences.edit().remove(prefKey).apply();
        // preference may be null when no Preference shows this setting; passing false tells its
        // dependents they are not to be disabled.
        if (preference != null) {
            preference.notifyDependencyChange(false);
        }
        // The callback is optional and may be null.
        if (callback != null) {
            callback.onDismiss();
        }
        // A removed font only shows once the screens are built again.
        if (isFont) {
            fragment.requireActivity().recreate();
        }
    }
}
