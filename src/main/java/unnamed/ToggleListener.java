/*
 * Checked-change handler for an alarm toggle. Unchecking disables the button, clears the chosen
 * time and shows alarm_notset. Checking enables the button and runs the update action. If no time
 * is chosen yet, checking also picks the next occurrence of the picker's hour and minute. The
 * one-element arrays are shared with the creator, so both sides see the same ignore flag and
 * chosen time.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.TimePicker;

import com.best.deskclock.R;
import com.google.android.material.button.MaterialButton;

import java.util.Calendar;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
	public final AlarmController controller;
	public final boolean[] ignoreChanges;
	public final MaterialButton button;
	public final Calendar[] selectedTime;
	public final BackgroundAction updateAction;
	public final TimePicker timePicker;

	public ToggleListener(AlarmController alarmController, boolean[] ignoreChanges, MaterialButton materialButton, Calendar[] selectedTime, BackgroundAction backgroundAction, TimePicker timePicker) {
		this.controller = alarmController;
		this.ignoreChanges = ignoreChanges;
		this.button = materialButton;
		this.selectedTime = selectedTime;
		this.updateAction = backgroundAction;
		this.timePicker = timePicker;
	}

	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		this.controller.getClass();
		// While ignoreChanges[0] is true, a change leaves the button and the time untouched.
		if (!this.ignoreChanges[0]) {
			this.button.setEnabled(isChecked);
			if (!isChecked) {
				this.selectedTime[0] = null;
				this.button.setText(R.string.alarm_notset);
				return;
			}
			this.updateAction.run();
			// A time already chosen is kept.
			if (this.selectedTime[0] == null) {
				Calendar instance = Calendar.getInstance();
				instance.set(Calendar.HOUR_OF_DAY, this.timePicker.getHour());
				instance.set(Calendar.MINUTE, this.timePicker.getMinute());
				instance.set(Calendar.SECOND, 0);
				instance.set(Calendar.MILLISECOND, 0);
				// A time at or before now moves to tomorrow: 07:30 picked at 09:00 becomes 07:30
				// the next day, while picked at 06:00 it stays today.
				if (instance.getTimeInMillis() <= System.currentTimeMillis()) {
					instance.add(Calendar.DAY_OF_YEAR, 1);
				}
				this.selectedTime[0] = instance;
				AlarmController.updateButtonText(this.button, instance);
			}
		}
	}
}
