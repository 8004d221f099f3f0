/*
 * An abstract AppCompatImageView for the overflow button that keeps a public reference to the
 * presenter it belongs to.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * appcompat ActionMenuPresenter.OverflowMenuButton (not public in the library): the overflow
 * button, which belongs to its presenter.
 */
public abstract class MenuView extends AppCompatImageView {
    public OverflowMenuPresenter presenter;

    public MenuView(Context context) {
        super(context);
    }
}
