/*
 * Subclasses of the library's popup callback carry a public link to the overflow presenter that
 * owns them.
 */
package unnamed;

import androidx.appcompat.view.menu.ActionMenuItemView;

/**
 * appcompat ActionMenuPresenter.ActionMenuPopupCallback (not public in the library): the popup
 * callback of an action button, which belongs to its presenter.
 */
public abstract class ActionMenuPopupCallback extends ActionMenuItemView.PopupCallback {
    public OverflowMenuPresenter presenter;
}
