/*
 * Converts each picker change into minutes and stores it in the shared one-element array, then
 * copies it to the alarm only if that alarm is valid.
 */
package unnamed;

import android.widget.NumberPicker;

/**
 * Keeps the duration of the alarm editor's picker, in minutes, in duration[0] and on a stored
 * alarm: kind 0 picks hours, any other kind minutes.
 */
public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final AlarmEditFragment fragment;
    public final int[] duration;
    public final int kind;

    public PickerValueListener(AlarmEditFragment fragment, int[] duration, int kind) {
        this.fragment = fragment;
        this.duration = duration;
        this.kind = kind;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Kind 0 converts hours, so 2 becomes 120; other kinds keep the value as minutes.
        duration[0] = kind == 0 ? newVal * 60 : newVal;
        if (fragment.alarm.isValid()) {
            fragment.alarm.durationMinutes = duration[0];
        }
    }
}
