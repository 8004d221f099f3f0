/*
 * Checks a dialog's input after every edit and updates its appearance. The target is cast to the
 * dialog type that matches kind, and each branch returns early once that dialog's binding is null.
 * Invalid input hands off to the dialog's error-state helper. Valid input restores the normal
 * state; for the reminder-time dialog this includes the title, stroke colours, field enabling,
 * keyboard action and button states.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.best.deskclock.R;

/**
 * Text watcher of a settings dialog's inputs, chosen by kind: 2 the reminder-time dialog, 4 the
 * auto-silence dialog, any other the vibration start delay dialog. After each edit it shows the
 * error state for an invalid value, or the normal state with the buttons enabled to match.
 */
public final class TextChangeWatcher implements TextWatcher {
    /**
     * This selects both how target is cast and which checks run.
     */
    public final int kind;
    /**
     * This must be the dialog that matches kind. Any other type throws ClassCastException on the
     * first edit.
     */
    public final Object target;

    public TextChangeWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Arrow cases do not fall through, so exactly one branch runs per edit.
        switch (kind) {
            case 2 -> afterReminderTimeChanged();
            case 4 -> {
                final AutoSilenceDurationDialog fragment = (AutoSilenceDurationDialog) target;
                if (fragment.binding == null) {
                    return;
                }
                // textOf turns a missing Editable into "", so both values are non-null strings.
                final String minutes = StringFormatter.textOf(fragment.binding.minutesInput);
                final String seconds = StringFormatter.textOf(fragment.binding.secondsInput);
                if (AutoSilenceDurationDialog.isInvalidDuration(minutes, seconds)) {
                    AutoSilenceDurationDialog.refreshInputState(fragment);
                } else {
                    AutoSilenceDurationDialog.resetInputState(fragment);
                }
            }
            default -> {
                final VibrationStartDelayDialog dialog = (VibrationStartDelayDialog) target;
                if (dialog.binding == null) {
                    return;
                }
                // This dialog has one input, so the edited text is checked directly rather than
                // read back from the binding.
                if (VibrationStartDelayDialog.isInvalid(editable.toString())) {
                    VibrationStartDelayDialog.applyInvalidState(dialog);
                } else {
                    VibrationStartDelayDialog.applyValidState(dialog);
                }
            }
        }
    }

    private void afterReminderTimeChanged() {
        final ReminderTimeDialogFragment fragment = (ReminderTimeDialogFragment) target;
        if (fragment.binding == null) {
            return;
        }
        final String hours = StringFormatter.textOf(fragment.binding.hoursEditText);
        final String minutes = StringFormatter.textOf(fragment.binding.minutesEditText);
        // On invalid input only the error colouring is applied. The title, strokes and buttons
        // keep their previous state.
        if (ReminderTimeDialogFragment.isInvalidTime(hours, minutes)) {
            ReminderTimeDialogFragment.updateInputColors(fragment);
            return;
        }
        final TextView titleView = ((AlertDialog) fragment.requireDialog()).findViewById(R.id.alertTitle);
        if (titleView != null) {
            // Removing the compound drawables clears any icon that was shown on the title for an
            // error.
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            titleView.setText(fragment.getString(2131952075));
        }
        // The theme attribute is resolved on every edit. If it is unset the strokes fall back to
        // black.
        final Integer accent = SdkVersion.resolveColorAttr(fragment.requireContext(), 2130968874);
        final int strokeColor = accent != null ? accent : Color.BLACK;
        fragment.binding.hoursLayout.setBoxStrokeColor(strokeColor);
        fragment.binding.hoursLayout.setHintTextColor(ColorStateList.valueOf(strokeColor));
        // The hours field is always re-enabled here, while the minutes field depends on the hours
        // value checked below.
        fragment.binding.hoursLayout.setEnabled(true);
        fragment.binding.minutesLayout.setBoxStrokeColor(strokeColor);
        fragment.binding.minutesLayout.setHintTextColor(ColorStateList.valueOf(strokeColor));
        // At exactly 24 hours the minutes cannot be changed, and Done is offered on the hours.
        final boolean fullDay = "24".equals(hours);
        fragment.binding.minutesLayout.setEnabled(!fullDay);
        fragment.binding.hoursEditText.setImeOptions(fullDay ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        // A button is only updated once it exists. Until then it keeps whatever state it already
        // has.
        if (fragment.positiveButton != null) {
            fragment.positiveButton.setEnabled(true);
        }
        if (fragment.negativeButton != null) {
            // Unlike the positive button, the negative button is enabled only when
            // isNotThirtyMinutes holds for the entered values.
            fragment.negativeButton.setEnabled(ReminderTimeDialogFragment.isNotThirtyMinutes(hours, minutes));
        }
    }
}
