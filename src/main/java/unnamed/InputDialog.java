/*
 * Holds the views and buttons of a duration dialog. The static checks decide whether a minutes and
 * seconds pair is valid and whether it is nonzero; these drive the OK and reset buttons.
 * applyCheckState keeps the input and OK in step with the "none" box.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * A settings dialog asking for a minutes and seconds duration, with a "none" box that turns the
 * duration off. OK stays disabled while the input is invalid; the neutral (reset) button only
 * works on a duration that is not zero.
 */
public abstract class InputDialog extends TwoInputDialog {

    /** The dialog's views. */
    public static final class Binding {
        public EditText firstInput;
        public EditText secondInput;
        public EditText input;
        public CheckBox checkBox;
    }

    public Binding binding;
    public Button neutralButton;
    public InputMethodManager inputMethodManager;
    /** Set while applyCheckState runs, so the check changes it makes are not handled again. */
    public boolean updatingCheck;

    /**
     * @return true unless both texts are empty or whole numbers, the seconds below 60; e.g.
     *         ("5", "30") is valid, ("5", "75") and ("x", "") are not
     */
    public static boolean isInvalid(String minutes, String seconds) {
        int parsedMinutes = TwoInputBinding.parse(minutes);
        int parsedSeconds = TwoInputBinding.parse(seconds);
        return parsedMinutes < 0 || parsedSeconds < 0 || parsedSeconds > 59;
    }

    /**
     * @return true when the texts give a valid duration longer than zero
     */
    public static boolean canUseNeutral(String minutes, String seconds) {
        // For example, ("1", "5") gives 65 and true, while ("0", "0") is valid but zero and gives
        // false.
        return !isInvalid(minutes, seconds)
                && TwoInputBinding.parse(minutes) * 60 + TwoInputBinding.parse(seconds) != 0;
    }

    /**
     * Enables the inputs unless "none" is checked, and OK when "none" is checked or the input is
     * valid.
     */
    public void applyCheckState() {
        boolean none = binding.checkBox.isChecked();
        binding.input.setEnabled(!none);
        if (positiveButton != null) {
            // A null Editable is read as empty text.
            String text = binding.input.getText() != null ? binding.input.getText().toString() : "";
            // Only the single input is checked here, as the minutes with empty seconds. A checked
            // "none" enables OK whatever the text is.
            positiveButton.setEnabled(none || !isInvalid(text, ""));
        }
    }
}
