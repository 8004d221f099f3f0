/*
 * Builds a platform TimePickerDialog in a Holo spinner theme, starting at the time in the
 * fragment's arguments, and reports the time set to the parent fragment manager; the caller
 * listens under the same tag it used to show the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.fragment.app.DialogFragment;

/**
 * A spinner time picker; arguments arg_hours and arg_minutes give the first time. The time set
 * is handed back as the fragment result under the dialog's tag, with the keys RESULT_HOURS and
 * RESULT_MINUTES.
 */
public class SpinnerTimePickerDialog extends DialogFragment {
    public static final String RESULT_HOURS = "spinner_time_picker_hours";
    public static final String RESULT_MINUTES = "spinner_time_picker_minutes";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set; missing keys read as 0, so the
        // picker then opens at 00:00.
        Bundle args = requireArguments();
        return new TimePickerDialog(requireContext(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                (view, hourOfDay, minute) -> {
                    Bundle result = new Bundle();
                    result.putInt(RESULT_HOURS, hourOfDay);
                    result.putInt(RESULT_MINUTES, minute);
                    // String.valueOf turns a null tag into the key "null", so a dialog shown
                    // without a tag still delivers its result.
                    getParentFragmentManager().setFragmentResult(String.valueOf(getTag()), result);
                },
                args.getInt("arg_hours"), args.getInt("arg_minutes"), DateFormat.is24HourFormat(requireContext()));
    }
}
