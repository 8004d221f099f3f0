/*
 * Binds dialog_two_inputs: two number fields, their layouts and a checkbox. The constructor fails
 * at once if a view is missing, and the message names that view. showValidity colours each field
 * red or in the theme's primary colour. parse turns field text into an int with sentinels instead
 * of exceptions, so validators can compare plain numbers. inflate creates the layout with no
 * parent, ready for a dialog.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.best.deskclock.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout dialog_two_inputs: two number fields side by side and a "none" box,
 * hidden unless a dialog shows it.
 */
public class TwoInputBinding {
    public final NestedScrollView root;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;
    public final MaterialCheckBox checkBox;

    /**
     * Looks up the views of the inflated layout.
     *
     * @throws NullPointerException naming the first view that is missing
     */
    public TwoInputBinding(View root) {
        // The cast throws ClassCastException if the layout's root is not a NestedScrollView.
        this.root = (NestedScrollView) root;
        firstInput = find(root, R.id.first_input);
        secondInput = find(root, R.id.second_input);
        firstLayout = find(root, R.id.first_input_layout);
        secondLayout = find(root, R.id.second_input_layout);
        checkBox = find(root, R.id.none_check);
    }

    /** Inflates dialog_two_inputs and binds it. */
    public static TwoInputBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout parameters are not applied; the dialog that hosts
        // the view sizes it.
        return new TwoInputBinding(inflater.inflate(R.layout.dialog_two_inputs, null, false));
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewLookup.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the full resource name of the missing id, which tells the
            // layout problem apart from a code problem.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Gives each field's box and hint the error colour when its value is invalid, and the theme's
     * primary colour otherwise.
     */
    public final void showValidity(boolean firstInvalid, boolean secondInvalid) {
        // Both colours are looked up on every call, so a change of theme is picked up.
        int errorColor = root.getContext().getColor(R.color.md_red_700);
        int normalColor = MaterialColors.getColor(root, androidx.appcompat.R.attr.colorPrimary);
        // Each field gets the same colour for its box and its hint, so they always match.
        firstLayout.setBoxStrokeColor(firstInvalid ? errorColor : normalColor);
        firstLayout.setHintTextColor(ColorStateList.valueOf(firstInvalid ? errorColor : normalColor));
        secondLayout.setBoxStrokeColor(secondInvalid ? errorColor : normalColor);
        secondLayout.setHintTextColor(ColorStateList.valueOf(secondInvalid ? errorColor : normalColor));
    }

    /**
     * @return the number in the text: empty text is 0 and text that is not a whole number is -1,
     *         so a validator never sees an exception
     */
    public static int parse(String text) {
        // Text must not be null, since isEmpty is called on it directly.
        if (text.isEmpty()) {
            return 0;
        }
        try {
            // A leading sign is accepted: "12" gives 12, "-3" gives −3, and "-1" gives −1, the
            // same value as invalid text.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Examples: "1.5", "abc" and "99999999999" (too large for an int) all give −1.
            return -1;
        }
    }
}
