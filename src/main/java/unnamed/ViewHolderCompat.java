package unnamed;

import android.view.View;

/**
 * Adds nothing to ItemHolder; it only passes the view to its constructor.
 */
public final class ViewHolderCompat extends ItemHolder {
    public ViewHolderCompat(View view) {
        super(view);
    }
}
