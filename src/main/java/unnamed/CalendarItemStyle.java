/*
 * Abstract style of a calendar item, holding its shape and insets; subclasses apply it to a
 * TextView.
 */
package unnamed;

import android.widget.TextView;

/**
 * Material CalendarItemStyle (not public in the library): the look of one calendar item, with its
 * shape and insets.
 */
public abstract class CalendarItemStyle {
    public Object itemShape;
    public Object insets;

    /** Styles the item's view. */
    public abstract void applyTo(TextView item);
}
