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
 * tag, with the keys arg_hours and arg_minutes.
 */
public final class TimePickerLauncher {

    private TimePickerLauncher() {
    }

    /**
     * key_material_time_picker_style "analog" opens the clock face, any other style the keyboard
     * input.
     */
    public static void show(Context context, FragmentManager fragmentManager, String tag, int hour, int minutes,
            SharedPreferences prefs) {
        boolean analog = prefs.getString("key_material_time_picker_style", "analog").equals("analog");
        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(DateFormat.is24HourFormat(context) ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H)
                .setInputMode(analog ? MaterialTimePicker.INPUT_MODE_CLOCK : MaterialTimePicker.INPUT_MODE_KEYBOARD)
                .setHour(hour)
                .setMinute(minutes)
                .build();
        picker.addOnPositiveButtonClickListener(view -> {
            Bundle result = new Bundle();
            result.putInt("arg_hours", picker.getHour());
            result.putInt("arg_minutes", picker.getMinute());
            fragmentManager.setFragmentResult(tag, result);
        });
        picker.show(fragmentManager, tag);
    }
}
