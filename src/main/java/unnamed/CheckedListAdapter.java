/*
 * An ArrayAdapter of text items that marks rows as checked in a given ListView as each row is
 * bound, taking the flags from host.checkedItems. Each item's text goes into the
 * android.R.id.text1 view of the supplied layout.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public final class CheckedListAdapter extends ArrayAdapter<CharSequence> {

    public final CheckedDialogHost host;
    public final ListView aliveController;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CheckedDialogHost host = this.host;
        ListView listView = this.aliveController;

            boolean[] checked = host.checkedItems;
            View view = super.getView(position, convertView, parent);
            // A null array checks nothing. Rows are only ever set checked here, never cleared, and
            // the array needs at least as many entries as the adapter has items.
            if (checked != null && checked[position]) {
                listView.setItemChecked(position, true);
            }
            return view;
    }

    public CheckedListAdapter(CheckedDialogHost host, ContextThemeWrapper context, int layoutId, CharSequence[] elements, ListView listView) {

        super(context, layoutId, android.R.id.text1, elements);
        this.host = host;
        this.aliveController = listView;

    }

}
