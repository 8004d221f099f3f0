/*
 * On a dialog click, builds an alarm from the time picker's hour and minute, applies the label and
 * repeat days, and saves it through the AlarmController. When the switch is on and a date was
 * picked, the date replaces the repeat days.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TimePicker;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.Calendar;

public final class TimePickerClickListener implements DialogInterface.OnClickListener {

    public final AlarmController owner;
    public final TimePicker timePicker;
    public final String label;
    /**
     * modes and dates are read only at index 0, and only when clicked, so a value stored there
     * after construction is the one used.
     */
    public final Weekdays[] modes;
    public final MaterialSwitch toggle;
    public final Calendar[] dates;

    public TimePickerClickListener(AlarmController owner, TimePicker timePicker, String label, Weekdays[] modes, MaterialSwitch toggle, Calendar[] dates) {
        super();
        this.owner = owner;
        this.timePicker = timePicker;
        this.label = label;
        this.modes = modes;
        this.toggle = toggle;
        this.dates = dates;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlarmController owner = this.owner;
        TimePicker timePicker = this.timePicker;
        Alarm alarm = owner.createAlarm(timePicker.getHour(), timePicker.getMinute());
        alarm.label = label;
        alarm.daysOfWeek = modes[0].bits;
        if (toggle.isChecked()) {
            Calendar[] dates = this.dates;
            Calendar calendar = dates[0];
            // With the toggle on but no date chosen, the alarm keeps the days of modes[0].
            if (calendar != null) {
                // Repeat days are cleared once a date is set, so the alarm has a date or weekdays
                // but not both. Calendar.MONTH counts from zero, so March is stored as 2.
                alarm.daysOfWeek = Weekdays.NONE.bits;
                alarm.year = calendar.get(Calendar.YEAR);
                alarm.month = dates[0].get(Calendar.MONTH);
                alarm.day = dates[0].get(Calendar.DAY_OF_MONTH);
            }
        }
        owner.saveAlarm(alarm);
    }
}
