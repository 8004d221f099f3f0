/*
 * Moves an EndIconLayout's text watcher and delegate wiring from the EditText it last saw to the
 * one the TextInputLayout now holds, doing nothing when they are the same object.
 */
package unnamed;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextAttacher {

    public final EndIconLayout host;

    public EditTextAttacher(EndIconLayout host) {
        super();
        this.host = host;
    }

    public final void updateEditText(TextInputLayout layout) {
        EndIconLayout host = this.host;
        TextWatcher textWatcher = host.textWatcher;
        if (host.editText == layout.getEditText()) {
            return;
        }
        TextView current = host.editText;
        if (current != null) {
            current.removeTextChangedListener(textWatcher);
            // The old field's focus listener is removed only while it is still the delegate's own,
            // so a listener set elsewhere stays.
            if (host.editText.getOnFocusChangeListener() == host.getDelegate().getFocusChangeListener()) {
                host.editText.setOnFocusChangeListener(null);
            }
        }
        EditText editText = layout.getEditText();
        host.editText = editText;
        if (editText != null) {
            editText.addTextChangedListener(textWatcher);
        }
        // The delegate is set up only after host.editText is replaced, and this also runs when the
        // new EditText is null.
        host.getDelegate().setUpEditText(host.editText);
        host.onDelegateChanged(host.getDelegate());
    }
}
