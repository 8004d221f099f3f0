/*
 * Mutable box for a view that a later step detaches.
 */
package unnamed;

import android.view.View;

/**
 * Holds a view to be removed from its parent later.
 */
public class ViewHolderRef {
    public View view;
}
