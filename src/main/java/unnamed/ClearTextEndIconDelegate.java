/*
 * End-icon delegate whose click listener is a ClickActionListener with action 2, and which hides
 * its icon whenever the attached field is empty.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * Material text field: the end icon that clears the text.
 */
public final class ClearTextEndIconDelegate extends EndIconDelegateBase {

    /** The field whose text the icon clears, once attached. */
    public EditText editText;

    public ClearTextEndIconDelegate(EndIconLayout host) {
        super(host);
    }

    @Override
    public View.OnClickListener getEndIconClickListener() {
        return new ClickActionListener(2, this);
    }

    @Override
    public void setUpEditText(EditText editText) {
        this.editText = editText;
        // Sets the icon's visibility at once, so it matches the text the field already has when
        // attached.
        reset();
    }

    /** Shows the icon only while there is text to clear. */
    public void reset() {
        // No field yet, a null Editable or zero length all count as empty and give GONE.
        boolean hasText = editText != null && editText.getText() != null && editText.getText().length() > 0;
        endIconView.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
