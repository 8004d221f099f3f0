/*
 * Abstract state read by back handling and action-mode code: a context, a bit mask of features
 * whose panel menus await invalidation, a pending flag, a popup with its content and anchor views,
 * its fade animator and an animated flag. Subclasses supply resetFlag, which invalidates one
 * feature's menu.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * appcompat AppCompatDelegateImpl (not public in the library), reduced to what its runnables,
 * receivers and back callback read or call: the context, the panel menus waiting to be
 * invalidated, and the action mode popup with its content view and fade-in animation.
 */
public abstract class BackCallback {
    public Context context;
    /** Bit n set: the panel menu of feature n (bit 12 for feature 108) waits to be invalidated. */
    public int flags;
    public boolean pending;
    public PopupWindow popup;
    public View contentView;
    public View anchor;
    public ViewPropertyAnimatorCompat animator;
    public boolean animated;

    /** Invalidates the panel menu of the feature. */
    public abstract void resetFlag(int featureId);
}
