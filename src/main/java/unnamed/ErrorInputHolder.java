/*
 * Pairs a text input with the format of its error message. The format's single %s is filled with
 * the rejected value.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A text input whose error text is built from a format (one %s for the value out of range).
 */
public final class ErrorInputHolder {
    public final TextInputLayout inputLayout;
    public final String errorFormat;

    public ErrorInputHolder(TextInputLayout inputLayout, String errorFormat) {
        this.inputLayout = inputLayout;
        this.errorFormat = errorFormat;
    }

    /**
     * Redraws the input's error icon to match the error just set.
     */
    public void refreshState() {
        // Must run after the error is set on the layout, so that the error icon's drawable state
        // matches it.
        inputLayout.refreshErrorIconDrawableState();
    }
}
