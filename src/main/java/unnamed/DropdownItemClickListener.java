/*
 * Item-click listener whose behaviour depends on kind. Kind 0 selects the clicked row on a
 * spinner, repeats the click to the spinner when it has a listener, and closes the popup. Kind 1
 * fills a DropdownTextView with the chosen item, repeats the click to the view's own listener
 * against the popup list, then closes the popup. Any other kind passes only the position to an
 * ActionTarget.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public final class DropdownItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public DropdownItemClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0 :
                SpinnerPopup spinnerPopup = (SpinnerPopup) obj;
                AdapterView spinner = spinnerPopup.spinner;
                spinner.setSelection(i);
                if (spinner.getOnItemClickListener() != null) {
                    // The item id is looked up in the popup's adapter at the clicked position.
                    spinner.performItemClick(view, i, spinnerPopup.adapter.getItemId(i));
                }
                spinnerPopup.dismiss();
                break;
            case 1 :
                DropdownTextView textView = (DropdownTextView) obj;
                ListPopupWindow popup = textView.popup;
                // A negative position means no row was clicked, so the text comes from the popup's
                // selected item, or from null when the popup is hidden.
                textView.setText(DropdownTextView.convertSelection(textView, i < 0 ? !popup.isShowing() ? null : popup.getListView().getSelectedItem() : textView.getAdapter().getItem(i)), false);
                android.widget.AdapterView.OnItemClickListener onItemClickListener = textView.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // Fall back to the popup's current selection when no valid row was clicked
                    if (view == null || i < 0) {
                        view = !popup.isShowing() ? null : popup.getListView().getSelectedView();
                        // With the popup hidden, the fallback is a null view, position -1 and id
                        // Long.MIN_VALUE.
                        i = !popup.isShowing() ? -1 : popup.getListView().getSelectedItemPosition();
                        id = !popup.isShowing() ? Long.MIN_VALUE : popup.getListView().getSelectedItemId();
                    }
                    onItemClickListener.onItemClick(popup.getListView(), view, i, id);
                }
                popup.dismiss();
                break;
            default :
                ((ActionTarget) obj).onItemSelected(i);
                break;
        }
    }
}
