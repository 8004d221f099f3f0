/*
 * Material end-icon delegate for password fields. setUpEditText stores the field and syncs the
 * icon at once. Clicks go to a kind-6 ClickActionListener bound to this delegate. updateToggle
 * derives the icon's checked state from the field's transformation method.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * Material text field: the end icon that shows or hides a password.
 */
public final class PasswordToggleEndIconDelegate extends EndIconDelegateBase {

    /** The password field, once attached. */
    public EditText textView;

    public PasswordToggleEndIconDelegate(EndIconLayout host) {
        super(host);
    }

    @Override
    public View.OnClickListener getEndIconClickListener() {
        return new ClickActionListener(6, this);
    }

    @Override
    public void setUpEditText(EditText editText) {
        this.textView = editText;
        updateToggle();
    }

    /** Checks the icon while the password is shown. */
    public void updateToggle() {
        // A null field leaves the icon unchecked; any transformation other than a password mask
        // counts as shown.
        endIconView.setChecked(textView != null
                && !(textView.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
