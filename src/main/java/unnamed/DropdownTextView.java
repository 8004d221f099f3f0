/*
 * Gives code outside the library the dropdown's ListPopupWindow and the view's selection text. The
 * static helper is needed because convertSelectionToString is protected in AutoCompleteTextView.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * Material MaterialAutoCompleteTextView as its item click listener reads it: the list popup,
 * which the library keeps private, and the text shown for a chosen item.
 */
public abstract class DropdownTextView extends MaterialAutoCompleteTextView {
    public ListPopupWindow popup;

    public DropdownTextView(Context context) {
        super(context);
    }

    /** @return the text the view shows for the chosen item */
    public static CharSequence convertSelection(DropdownTextView view, Object selectedItem) {
        return view.convertSelectionToString(selectedItem);
    }
}
