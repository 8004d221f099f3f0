/*
 * Appends a unit to the picker's value without scaling it.
 */
package unnamed;

import android.widget.NumberPicker;

/**
 * Formats the values of the alarm editor's duration picker: kind 3 in hours, 4 in minutes.
 */
public final class PickerFormatter implements NumberPicker.Formatter {
    public final AlarmEditFragment fragment;
    public final int kind;

    public PickerFormatter(AlarmEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public String format(int value) {
        // Only kind 3 gets hours; every other kind, not just 4, formats as minutes, so 5 becomes
        // "5 min", or "5 h" for kind 3.
        return kind == 3 ? value + " h" : value + " min";
    }
}
