/*
 * Builds a Material time picker from a saved style preference and the system's 12- or 24-hour
 * setting, and shows it under the caller's tag. On OK it posts the chosen hour and minute as a
 * fragment result under that same tag. A caller gets the time only by listening on the same
 * FragmentManager with the same tag. Dismissing or cancelling the picker posts nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

/**
 * Opens the Material time picker. The picked time is handed back as the fragment result under the
 * tag, with the keys RESULT_HOURS and RESULT_MINUTES.
 */
public final class TimePickerLauncher {
    /**
     * Bundle key of the chosen hour; the caller reads the result with this key and RESULT_MINUTES.
     */
    public static final String RESULT_HOURS = "material_time_picker_hours";
    public static final String RESULT_MINUTES = "material_time_picker_minutes";

    private TimePickerLauncher() {
    }

    /**
     * key_material_time_picker_style "analog" opens the clock face, any other style the keyboard
     * input.
     */
    public static void show(Context context, FragmentManager fragmentManager, String tag, int hour, int minutes,
            SharedPreferences prefs) {
        // When the preference is missing, the default "analog" gives the clock face.
        boolean analog = prefs.getString("key_material_time_picker_style", "analog").equals("analog");
        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(DateFormat.is24HourFormat(context) ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H)
                .setInputMode(analog ? MaterialTimePicker.INPUT_MODE_CLOCK : MaterialTimePicker.INPUT_MODE_KEYBOARD)
                .setHour(hour)
                .setMinute(minutes)
                .build();
        // Reads hour and minute from the picker when OK is pressed, not the start values, so
        // changes made in the dialog are returned.
        picker.addOnPositiveButtonClickListener(view -> {
            Bundle result = new Bundle();
            result.putInt(RESULT_HOURS, picker.getHour());
            result.putInt(RESULT_MINUTES, picker.getMinute());
            fragmentManager.setFragmentResult(tag, result);
        });
        picker.show(fragmentManager, tag);
    }
}
