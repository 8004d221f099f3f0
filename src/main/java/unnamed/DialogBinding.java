/*
 * Holds the views of the inflated auto-silence dialog. Each is passed once to the constructor and
 * is final after that. Dialog code reads the two checkboxes and the minutes and seconds fields
 * through this object, and it reaches the field layouts here as well.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the auto-silence duration dialog layout.
 */
public final class DialogBinding {
    /**
     * Root of the inflated layout, which the other views sit inside; a NestedScrollView, so the
     * content scrolls when it is taller than the dialog.
     */
    public final NestedScrollView root;
    public final MaterialCheckBox neverCheck;
    public final TextInputEditText minutesInput;
    public final TextInputEditText secondsInput;
    public final MaterialCheckBox endOfRingtoneCheck;
    /**
     * The layouts wrapping the two inputs are held apart from the inputs, so text can be read
     * without going through them.
     */
    public final TextInputLayout minutesLayout;
    public final TextInputLayout secondsLayout;

    public DialogBinding(NestedScrollView root, MaterialCheckBox neverCheck, TextInputEditText minutesInput,
            TextInputEditText secondsInput, MaterialCheckBox endOfRingtoneCheck, TextInputLayout minutesLayout,
            TextInputLayout secondsLayout) {
        this.root = root;
        this.neverCheck = neverCheck;
        this.minutesInput = minutesInput;
        this.secondsInput = secondsInput;
        this.endOfRingtoneCheck = endOfRingtoneCheck;
        this.minutesLayout = minutesLayout;
        this.secondsLayout = secondsLayout;
    }
}
