/*
 * Immutable holder of the reminder-time dialog's root scroll view and its hour and minute inputs
 * with their layouts, all fixed at construction.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the reminder-time dialog layout (hours and minutes fields).
 */
public final class ReminderTimeBinding {
    public final NestedScrollView root;
    public final TextInputEditText hoursEditText;
    public final TextInputEditText minutesEditText;
    public final TextInputLayout hoursLayout;
    public final TextInputLayout minutesLayout;

    /**
     * The hour and minute arguments share types in pairs, so passing them swapped would compile
     * without notice.
     */
    public ReminderTimeBinding(NestedScrollView root, TextInputEditText hoursEditText,
            TextInputEditText minutesEditText, TextInputLayout hoursLayout, TextInputLayout minutesLayout) {
        this.root = root;
        this.hoursEditText = hoursEditText;
        this.minutesEditText = minutesEditText;
        this.hoursLayout = hoursLayout;
        this.minutesLayout = minutesLayout;
    }
}
