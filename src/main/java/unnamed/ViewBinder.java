/*
 * Called once the dialog is shown, it stores the dialog's positive and neutral buttons on the
 * target fragment and sets their enabled state from the text already entered. kind selects the
 * target type: any kind other than 1 treats the target as an AutoSilenceDurationDialog, so a
 * target of another type fails the cast.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

/**
 * Takes the buttons of an input dialog once it is shown and sets their first enabled states:
 * kind 1 the reminder-time dialog, kind 4 the auto-silence duration dialog. OK is enabled for a
 * valid input, the neutral (default) button when the input differs from the default.
 */
public final class ViewBinder implements DialogConfigurator {
    public final int kind;
    public final Object target;

    public ViewBinder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDialogShown(AlertDialog dialog) {
        switch (kind) {
            case 1: {
                final ReminderTimeDialogFragment fragment = (ReminderTimeDialogFragment) target;
                fragment.positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // The neutral button goes into negativeButton.
                fragment.negativeButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                // textOf reads the fields as strings, and validity is judged by the fragment's own
                // static checks.
                final String hours = StringFormatter.textOf(fragment.binding.hoursEditText);
                final String minutes = StringFormatter.textOf(fragment.binding.minutesEditText);
                fragment.positiveButton.setEnabled(!ReminderTimeDialogFragment.isInvalidTime(hours, minutes));
                fragment.negativeButton.setEnabled(ReminderTimeDialogFragment.isNotThirtyMinutes(hours, minutes));
                break;
            }
            default: {
                final AutoSilenceDurationDialog fragment = (AutoSilenceDurationDialog) target;
                fragment.okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                fragment.defaultButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                final String minutes = StringFormatter.textOf(fragment.binding.minutesInput);
                final String seconds = StringFormatter.textOf(fragment.binding.secondsInput);
                // With either special choice checked the typed duration does not matter, so both
                // buttons are enabled even for empty or invalid text.
                final boolean special = fragment.binding.endOfRingtoneCheck.isChecked()
                        || fragment.binding.neverCheck.isChecked();
                fragment.okButton.setEnabled(special || !AutoSilenceDurationDialog.isInvalidDuration(minutes, seconds));
                fragment.defaultButton.setEnabled(special || fragment.isDurationChanged(minutes, seconds));
            }
        }
    }
}
