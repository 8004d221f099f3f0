/*
 * On every change it first unchecks the other box if this one was checked, then updates the views
 * and resets the inputs, and finally, if no box remains checked, focuses minutes and opens the
 * keyboard.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

/**
 * Listener of the auto-silence dialog's "end of ringtone" (box 0) and "never" (box 1) boxes. The
 * two choices exclude each other; checking either one clears and disables the duration inputs,
 * unchecking the last one gives the focus and the keyboard back to the minutes input.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final AutoSilenceDurationDialog fragment;
    public final int box;

    public CheckedChangeHandler(AutoSilenceDurationDialog fragment, int box) {
        this.fragment = fragment;
        this.box = box;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final DialogBinding binding = fragment.binding;
        if (isChecked) {
            (box == 0 ? binding.neverCheck : binding.endOfRingtoneCheck).setChecked(false);
        }
        fragment.updateViews();
        AutoSilenceDurationDialog.resetInputState(fragment);
        if (!binding.endOfRingtoneCheck.isChecked() && !binding.neverCheck.isChecked()) {
            binding.minutesInput.requestFocus();
            // SHOW_IMPLICIT asks for the keyboard as a suggestion rather than forcing it open.
            fragment.inputMethodManager.showSoftInput(binding.minutesInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
