package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the vibration start delay input (kind 9): after each edit it shows the error
 * state for a delay out of range, or the normal state with the buttons enabled to match.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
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
        final VibrationStartDelayDialog dialog = (VibrationStartDelayDialog) target;
        if (dialog.binding == null) {
            return;
        }
        if (VibrationStartDelayDialog.isInvalid(editable.toString())) {
            VibrationStartDelayDialog.applyInvalidState(dialog);
        } else {
            VibrationStartDelayDialog.applyValidState(dialog);
        }
    }
}
