/*
 * A public view type with the listener field that receives the picker's double tap.
 */
package unnamed;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Material TimePickerView (not public in the library), reduced to the listener that its double
 * tap goes to.
 */
public abstract class TimePickerView extends ConstraintLayout {
    public ClockController onDoubleTapListener;

    public TimePickerView(Context context) {
        super(context);
    }
}
