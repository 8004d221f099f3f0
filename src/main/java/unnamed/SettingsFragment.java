/*
 * Builds a two-picker delay dialog in code and hands the chosen hours and minutes to the parent
 * fragment manager. onCreateDialog makes the pickers through addPicker, which hooks a text watcher
 * onto each picker's inner text field; that watcher calls back into setAmPmVisible and the
 * positive button, which exists only once the dialog is shown. submitDelay runs when OK is tapped
 * and reads the pickers' current values.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.best.deskclock.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The alarm editor's delay dialog: the alarm is to ring that many hours (0 to 24) and minutes from
 * now (DialogResultListener's default). NumberPickerTextWatcher follows the typed numbers: at 24
 * hours the minutes part is hidden (setAmPmVisible) and counts as 0, and OK is off while both are
 * 0. The result goes under the request key "delay".
 */
public class SettingsFragment extends DialogFragment {

    /** The dialog's pickers. */
    public static final class Binding {
        public final NumberPicker hourPicker;
        public final NumberPicker minutePicker;

        Binding(NumberPicker hourPicker, NumberPicker minutePicker) {
            this.hourPicker = hourPicker;
            this.minutePicker = minutePicker;
        }
    }

    /**
     * Set in onCreateDialog and null before it, so the picker methods depend on the dialog having
     * been created.
     */
    public Binding binding;
    /**
     * Null until the dialog is shown; the show listener sets it.
     */
    public Button positiveButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setGravity(Gravity.CENTER);
        // Hours run 0 to 24 and minutes 0 to 59, and both pickers start at 0.
        binding = new Binding(addPicker(layout, 24), addPicker(layout, 59));
        AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.alarm_edit_delay)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> submitDelay())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> {
            // AlertDialog creates its buttons only when it is shown, so the button is fetched here
            // and not right after create.
            positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            // With both pickers at 0 OK starts disabled; e.g. 0 h 5 min enables it.
            positiveButton.setEnabled(binding.hourPicker.getValue() != 0 || binding.minutePicker.getValue() != 0);
        });
        return dialog;
    }

    /** Adds a picker of 0 to max whose typed or scrolled text a NumberPickerTextWatcher follows. */
    private NumberPicker addPicker(LinearLayout layout, int max) {
        NumberPicker picker = new NumberPicker(requireContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        layout.addView(picker);
        // NumberPicker holds its input field as a child view, so the children are scanned for
        // EditText to follow typed values, not only scrolled ones.
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                EditText input = (EditText) picker.getChildAt(i);
                input.addTextChangedListener(new NumberPickerTextWatcher(this, picker, input));
            }
        }
        return picker;
    }

    /** Shows or hides the minutes, which do not count at 24 hours. */
    public void setAmPmVisible(boolean visible) {
        // GONE, unlike INVISIBLE, takes the picker out of the centered layout, so the hours picker
        // sits alone in the middle.
        binding.minutePicker.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Sends the delay; at 24 hours the minutes are 0. */
    public void submitDelay() {
        int hours = binding.hourPicker.getValue();
        Bundle result = new Bundle();
        result.putInt("alarm_delay_dialog_hours", hours);
        // The minutes picker can still hold a value while hidden, so 24 hours always sends 0
        // minutes; e.g. 24 h with 45 min picked sends 24 and 0.
        result.putInt("alarm_delay_dialog_minutes", hours == 24 ? 0 : binding.minutePicker.getValue());
        // A receiver has to listen on this same parent manager under the key delay to get the
        // bundle.
        getParentFragmentManager().setFragmentResult("delay", result);
    }
}
