/*
 * An auto-complete text field with no behavior of its own beyond one public flag that other code
 * sets and reads.
 */
package unnamed;

import android.content.Context;
import android.widget.AutoCompleteTextView;

/**
 * The query field of a search view, the part of appcompat SearchView.SearchAutoComplete (private
 * field) that DispatchRunnable case 24 reads and writes.
 */
public class SearchAutoCompleteView extends AutoCompleteTextView {
    public boolean hasPendingShowSoftInputRequest;

    public SearchAutoCompleteView(Context context) {
        super(context);
    }
}
