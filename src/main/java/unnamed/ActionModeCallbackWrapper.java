/*
 * Every callback method returns or passes on exactly what the wrapped callback does, so the
 * wrapper changes nothing about the action mode by itself.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Wraps a text view's selection ActionMode callback on API 26 and 27 (androidx TextViewCompat's
 * OreoCallback). Every call goes to the wrapped callback; the text view is kept for the menu it
 * belongs to.
 */
public final class ActionModeCallbackWrapper implements ActionMode.Callback {

    /**
     * Fixed at construction, and all four calls go to it, so a null callback makes each call throw
     * NullPointerException.
     */
    public final ActionMode.Callback wrappedCallback;
    public final TextView textView;

    public ActionModeCallbackWrapper(ActionMode.Callback callback, TextView textView) {
        this.wrappedCallback = callback;
        this.textView = textView;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return wrappedCallback.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return wrappedCallback.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return wrappedCallback.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        wrappedCallback.onDestroyActionMode(mode);
    }
}
