/*
 * ListView with a hover runnable slot for posted handlers; it widens drawableStateChanged from
 * protected to public so those handlers can call it.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of a drop-down popup, the part of appcompat DropDownListView (not public) that
 * DispatchRunnable cases 3 and 10 use.
 */
public class PopupListView extends ListView {
    /** The pending hover resolution, or null. */
    public Runnable hoverRunnable;

    public PopupListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
