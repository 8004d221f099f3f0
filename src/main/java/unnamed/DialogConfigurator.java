/*
 * A single callback that runs after the dialog is shown, since its buttons only exist from then
 * on.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

/**
 * Finishes the set-up of a dialog built by SdkVersion.createDialog once it is shown, when its
 * buttons exist (enable states, extra click or dismiss listeners).
 */
public interface DialogConfigurator {
    void onDialogShown(AlertDialog dialog);
}
