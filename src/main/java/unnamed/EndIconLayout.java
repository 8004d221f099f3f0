/*
 * Holds the end icon view and the TextInputLayout it sits in, both fixed at construction. editText
 * and textWatcher are set later, so they may be null until a field is attached. Subclasses return
 * the current mode's delegate and rewire the input's focus listener when the delegate changes.
 */
package unnamed;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Material text field: the layout at the end of a TextInputLayout that holds the end icon, with
 * the text field's input and the watcher it puts on it.
 */
public abstract class EndIconLayout extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton endIconView;
    public EditText editText;
    public TextWatcher textWatcher;

    public EndIconLayout(TextInputLayout textInputLayout, CheckableImageButton endIconView) {
        // Takes its context from the text field, so no separate context is passed in.
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        this.endIconView = endIconView;
    }

    /** @return the delegate of the current end icon mode */
    public abstract EndIconDelegateBase getDelegate();

    /** Sets the input's focus listener up for the delegate. */
    public abstract void onDelegateChanged(EndIconDelegateBase delegate);
}
