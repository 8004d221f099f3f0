package unnamed;

import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Material text field: the layout at the end of a TextInputLayout that holds the end icon.
 */
public class EndIconLayout extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton endIconView;

    public EndIconLayout(TextInputLayout textInputLayout, CheckableImageButton endIconView) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        this.endIconView = endIconView;
    }
}
