/*
 * Routes a text field's IME editor action to one of several dialogs or fragments, chosen by type.
 * For most types only IME_ACTION_DONE is handled: the target's static check validates the current
 * input, invalid input recolors the fields and leaves the dialog open, and valid input submits and
 * then dismisses. Returning true consumes the action, while false leaves it to the TextView's own
 * handling. Type 3 instead runs its target's action for every editor action.
 */
package unnamed;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    /**
     * Cases exist for 0 to 6; any other value falls to the DurationEntryDialog branch.
     */
    public final int type;
    /**
     * Cast to the type that matches type on each action, so a mismatched pair throws
     * ClassCastException only when the user presses an editor action.
     */
    public final Object target;

    public EditorActionDispatcher(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        switch (this.type) {
            // Reached by every type outside 0 to 6.
            default: {
                final DurationEntryDialog durationEntryDialog = (DurationEntryDialog) this.target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The first field is read through StringFormatter.textOf and the second
                    // through getText, and requireNonNull throws NullPointerException if the
                    // second field has no text object.
                    if (DurationEntryDialog.isInvalidDuration(StringFormatter.textOf(durationEntryDialog.binding.firstInput), Objects.requireNonNull(durationEntryDialog.binding.secondInput.getText()).toString())) {
                        // Returns true below even for invalid input, so the keyboard action is
                        // consumed and the dialog stays up with the recolored fields.
                        DurationEntryDialog.updateInputColors(durationEntryDialog);
                    } else {
                        durationEntryDialog.submitDuration();
                        durationEntryDialog.dismiss();
                    }
                    return true;
                }
                // Other action ids, such as next or go, are not consumed and reach the TextView's
                // default behavior.
                return false;
            }
            case 6: {
                final VibrationStartDelayDialog vibrationStartDelayDialog = (VibrationStartDelayDialog) this.target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    TextInputEditText textInputEditText = (TextInputEditText) vibrationStartDelayDialog.binding.input;
                    // Only one field is checked here, unlike the two-field dialogs.
                    if (VibrationStartDelayDialog.isInvalid(Objects.requireNonNull(((Editable) textInputEditText.getText())).toString())) {
                        VibrationStartDelayDialog.applyInvalidState(vibrationStartDelayDialog);
                    } else {
                        vibrationStartDelayDialog.submitDelay();
                        vibrationStartDelayDialog.dismiss();
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                final ConfirmInputFragment confirmInputFragment = (ConfirmInputFragment) this.target;
                // No validation in this branch: done always confirms and closes.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    confirmInputFragment.confirm();
                    confirmInputFragment.dismiss();
                    return true;
                }
                return false;
            }
            case 4: {
                final TimeInputFragment timeInputFragment = (TimeInputFragment) this.target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    final String text = StringFormatter.textOf(timeInputFragment.binding.firstInput);
                    if (TimeInputFragment.isInvalidTime(text, Objects.requireNonNull(timeInputFragment.binding.secondInput.getText()).toString())) {
                        TimeInputFragment.updateInputColors(timeInputFragment);
                    } else {
                        timeInputFragment.submitTime();
                        timeInputFragment.dismiss();
                    }
                    return true;
                }
                return false;
            }
            // actionId and keyEvent are ignored, so every editor action, done or not, runs
            // performAction and is consumed.
            case 3: {
                ((ActionTarget) this.target).performAction();
                return true;
            }
            case 2: {
                final AutoSilenceDurationDialog autoSilenceDurationDialog = (AutoSilenceDurationDialog) this.target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    final String text2 = StringFormatter.textOf((TextInputEditText) autoSilenceDurationDialog.binding.minutesInput);
                    // Minutes come from textOf and seconds from getText; both must pass the check
                    // before the positive-click path runs.
                    if (AutoSilenceDurationDialog.isInvalidDuration(text2, Objects.requireNonNull(((Editable) ((TextInputEditText) autoSilenceDurationDialog.binding.secondsInput).getText())).toString())) {
                        AutoSilenceDurationDialog.refreshInputState(autoSilenceDurationDialog);
                    } else {
                        autoSilenceDurationDialog.onPositiveClick();
                        autoSilenceDurationDialog.dismiss();
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                final DurationInputFragment durationInputFragment = (DurationInputFragment) this.target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (DurationInputFragment.isInvalidDuration(StringFormatter.textOf(durationInputFragment.binding.firstInput), Objects.requireNonNull(durationInputFragment.binding.secondInput.getText()).toString())) {
                        DurationInputFragment.updateInputColors(durationInputFragment);
                    } else {
                        // On valid input this branch updates the fragment's view state where the
                        // other branches call a submit method, then dismisses as they do.
                        durationInputFragment.updateViewState();
                        durationInputFragment.dismiss();
                    }
                    return true;
                }
                return false;
            }
            case 0: {
                final ReminderTimeDialogFragment reminderTimeDialogFragment = (ReminderTimeDialogFragment) this.target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    final String text3 = StringFormatter.textOf(reminderTimeDialogFragment.binding.hoursEditText);
                    // Hours and minutes are validated together, so one bad field blocks submission
                    // of both.
                    if (ReminderTimeDialogFragment.isInvalidTime(text3, Objects.requireNonNull(reminderTimeDialogFragment.binding.minutesEditText.getText()).toString())) {
                        ReminderTimeDialogFragment.updateInputColors(reminderTimeDialogFragment);
                    } else {
                        reminderTimeDialogFragment.submitReminderTime();
                        reminderTimeDialogFragment.dismiss();
                    }
                    return true;
                }
                return false;
            }
        }
    }
}
