/*
 * One instance per input of the duration dialog; field picks which binding input it works on.
 */
package unnamed;

import android.view.View;

/**
 * Selects the whole text of the auto-silence dialog's minutes (field 0) or seconds (field 1)
 * input when it gains focus, so the first key press replaces it.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final AutoSilenceDurationDialog fragment;
    public final int field;

    public FocusChangeHandler(AutoSilenceDurationDialog fragment, int field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing; any field value other than 0 means the seconds input.
        if (hasFocus) {
            (field == 0 ? fragment.binding.minutesInput : fragment.binding.secondsInput).selectAll();
        }
    }
}
