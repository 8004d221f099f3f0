/*
 * Watches the text typed into a number picker's editor on the settings screen and keeps the dialog
 * consistent with it. Only onTextChanged acts. It takes the hour and minute from the pickers,
 * replaces the one being edited with the typed value, and then updates the AM/PM visibility and
 * the positive button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;

public final class NumberPickerTextWatcher implements TextWatcher {
    public final SettingsFragment owner;
    public final NumberPicker picker;
    public final EditText editor;

    public NumberPickerTextWatcher(SettingsFragment fragment, NumberPicker picker, EditText editText) {
        this.owner = fragment;
        this.picker = picker;
        this.editor = editText;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        SettingsFragment settingsFragment = this.owner;
        int hourPickerValue = ((NumberPicker) settingsFragment.binding.hourPicker).getValue();
        int minutePickerValue = ((NumberPicker) settingsFragment.binding.minutePicker).getValue();
        if (this.picker == ((NumberPicker) settingsFragment.binding.hourPicker)) {
            int hourPickerValue2;
            // Empty text counts as 0, while non-numeric text makes Integer.parseInt throw
            // NumberFormatException.
            if (charSequence.toString().isEmpty()) {
                hourPickerValue2 = 0;
            } else {
                hourPickerValue2 = Integer.parseInt(charSequence.toString());
            }
            hourPickerValue = hourPickerValue2;
            // The IME action depends on whether the typed hour is 24, and restartInput makes the
            // keyboard pick up the change.
            editor.setImeOptions(hourPickerValue2 == 24 ? 6 : 5);
            InputMethodManager inputMethodManager = (InputMethodManager) settingsFragment.requireContext().getSystemService("input_method");
            editor.setInputType(2);
            inputMethodManager.restartInput(editor);
        } else if (this.picker == ((NumberPicker) settingsFragment.binding.minutePicker)) {
            minutePickerValue = charSequence.toString().isEmpty() ? 0 : Integer.parseInt(charSequence.toString());
        }
        // AM/PM shows for any hour except 24, and with hour 0 and minute 0 the positive button is
        // disabled.
        settingsFragment.setAmPmVisible(hourPickerValue != 24);
        if (settingsFragment.positiveButton != null) {
            settingsFragment.positiveButton.setEnabled((hourPickerValue == 0 && minutePickerValue == 0) ? false : true);
        }
    }
}
