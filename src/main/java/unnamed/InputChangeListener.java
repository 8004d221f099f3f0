package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the auto-silence dialog's inputs (kind 4): after each edit it shows the error
 * state for an invalid duration, or restores the normal state.
 */
public final class InputChangeListener implements TextWatcher {
    public final int kind;
    public final Object target;

    public InputChangeListener(int kind, Object target) {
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
        final AutoSilenceDurationDialog fragment = (AutoSilenceDurationDialog) target;
        if (fragment.binding == null) {
            return;
        }
        final String minutes = StringFormatter.textOf(fragment.binding.minutesInput);
        final String seconds = StringFormatter.textOf(fragment.binding.secondsInput);
        if (AutoSilenceDurationDialog.isInvalidDuration(minutes, seconds)) {
            AutoSilenceDurationDialog.refreshInputState(fragment);
        } else {
            AutoSilenceDurationDialog.resetInputState(fragment);
        }
    }
}
