/*
 * Extends ListPopupWindow with two public fields tying the dropdown to the spinner it belongs to
 * and the adapter whose items it lists; subclasses supply the behaviour.
 */
package unnamed;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * appcompat AppCompatSpinner.DropdownPopup (not public in the library): the dropdown list of a
 * spinner, with the spinner and the adapter it shows.
 */
public abstract class SpinnerPopup extends ListPopupWindow {
    public AdapterView spinner;
    public ListAdapter adapter;

    public SpinnerPopup(Context context) {
        super(context);
    }
}
