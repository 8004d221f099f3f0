/*
 * One listener class serves both buttons of the delay dialog; they are told apart by the button
 * index fixed at construction, not by which.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Buttons of the vibration start delay dialog: button 0 (OK) sends the entered delay, any other
 * (the neutral "default" button) sends the default, no delay.
 */
public final class DelayDialogClickListener implements DialogInterface.OnClickListener {
    public final VibrationStartDelayDialog dialog;
    public final int button;

    public DelayDialogClickListener(VibrationStartDelayDialog dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (button == 0) {
            dialog.submitDelay();
        } else {
            // Sends 0 directly, without reading what was typed in the field.
            dialog.sendResult(0);
        }
    }
}
