/*
 * Resets one field on the fragment chosen by type when a dialog closes. Type 0 clears
 * activeDialog, 1 clears pendingFilePrefKey, 2 clears dialogShowing, 3 sets selectedPosition to
 * -1, and any other type clears a VolumeDialog's dialogShowing. The target must be the class that
 * its type casts to, or onDismiss throws ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.best.deskclock.settings.SettingsActivity;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final int type;
    public final Fragment target;

    public DismissCallback(int type, Fragment target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (type) {
            case 0:
                ((SettingsScreen) target).activeDialog = null;
                break;
            case 1:
                ((PreferenceFragmentBase) target).pendingFilePrefKey = null;
                break;
            case 2:
                ((SettingsActivity.SettingsFragment) target).dialogShowing = false;
                break;
            case 3:
                ((TimerFragment) target).selectedPosition = -1;
                break;
            default:
                ((VolumeDialog) target).dialogShowing = false;
                break;
        }
    }
}
