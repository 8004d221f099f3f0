/*
 * Selects the text of one of two fields when it gains focus. field 0 picks hours; any other value
 * picks minutes.
 */
package unnamed;

import android.view.View;

/**
 * Selects the whole text of the reminder-time dialog's hours (field 0) or minutes (field 1)
 * input when it gains focus, so the first key press replaces it.
 */
public final class InputFocusListener implements View.OnFocusChangeListener {
    public final ReminderTimeDialogFragment fragment;
    public final int field;

    public InputFocusListener(ReminderTimeDialogFragment fragment, int field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Reads the fragment's binding at the moment focus arrives, so the binding must still be
        // set then.
        if (hasFocus) {
            (field == 0 ? fragment.binding.hoursEditText : fragment.binding.minutesEditText).selectAll();
        }
    }
}
