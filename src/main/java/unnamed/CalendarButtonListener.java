/*
 * Opens a date picker at the previously chosen date or today; on a pick it joins that date with
 * the time picker's hour and minute, stores the result in the shared array and relabels the
 * button.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.google.android.material.button.MaterialButton;

import java.util.Calendar;

/**
 * The date button of the quick "new alarm" dialog: picks the date the alarm rings on, at the
 * picker's time.
 */
public final class CalendarButtonListener implements View.OnClickListener {
    public final AlarmController owner;
    public final TimePicker timePicker;
    public final MaterialButton button;
    public final Calendar[] selectedDate;

    public CalendarButtonListener(AlarmController owner, TimePicker timePicker, MaterialButton button, Calendar[] selectedDate) {
        this.owner = owner;
        this.timePicker = timePicker;
        this.button = button;
        this.selectedDate = selectedDate;
    }

    @Override
    public void onClick(View view) {
        Calendar shown = selectedDate[0] != null ? selectedDate[0] : Calendar.getInstance();
        // Seconds and milliseconds are zeroed so the alarm lands exactly on the picked minute.
        DatePickerDialog dialog = new DatePickerDialog(owner.context, (picker, year, month, day) -> {
            Calendar date = Calendar.getInstance();
            date.set(year, month, day, timePicker.getHour(), timePicker.getMinute(), 0);
            date.set(Calendar.MILLISECOND, 0);
            // The one-element array is shared with whoever built this listener, so the choice
            // stays visible to them after the dialog closes.
            selectedDate[0] = date;
            AlarmController.updateButtonText(button, date);
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        // A date before today can't ring.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }
}
