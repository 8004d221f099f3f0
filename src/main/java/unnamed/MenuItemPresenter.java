/*
 * Forwards a drag from a menu view to a popup in one of two modes, chosen by which constructor
 * ran: kind 0 for a single action item and kind 1 for the overflow menu. getPopup finds the popup
 * for the mode, onForwardingStarted opens it, and onForwardingStopped closes the overflow one.
 * Each method casts the stored view according to kind, so kind and view type must match.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.ForwardingListener;

public final class MenuItemPresenter extends ForwardingListener {
    public final int kind;
    public final View view;

    @Override
    public final ShowableListMenu getPopup() {
        ShowableListMenu popup = null;
        switch (this.kind) {
            case 0:
                final ActionMenuItemView.PopupCallback data2 = ((ActionItemView) view).popupCallback;
                if (data2 != null) {
                    // A null at either step means no item popup exists yet, and null is returned.
                    MenuPopupHelper holder = ((ActionMenuPopupCallback) data2).presenter.itemPopup;
                    if (holder != null) {
                        popup = holder.getPopup();
                    }
                }
                return popup;
            default:
                final MenuPopupHelper pres = ((MenuView) view).presenter.overflowPopup;
                return pres != null ? pres.getPopup() : popup;
        }
    }

    @Override
    public final boolean onForwardingStarted() {
        switch (this.kind) {
            case 0:
                final ActionItemView actionMenuItemView = (ActionItemView) view;
                final MenuBuilder.ItemInvoker v = actionMenuItemView.itemInvoker;
                // Starting counts as success only when invoking the item has left a popup showing.
                if (v != null && v.invokeItem(actionMenuItemView.itemData)) {
                    ShowableListMenu popup = getPopup();
                    if (popup != null && popup.isShowing()) {
                        return true;
                    }
                }
                return false;
            default:
                ((MenuView) view).presenter.showOverflowMenu();
                return true;
        }
    }

    @Override
    public boolean onForwardingStopped() {
        switch (this.kind) {
            case 1:
                final OverflowMenuPresenter presenter = ((MenuView) view).presenter;
                // An open request is already pending
                if (presenter.pendingOpen != null) {
                    return false;
                }
                // Otherwise the overflow is hidden and the gesture is consumed; kind 0 falls back
                // to the default handling.
                presenter.hideOverflowMenu();
                return true;
            default:
                return super.onForwardingStopped();
        }
    }

    public MenuItemPresenter(final ActionItemView view) {
        super(view);
        this.kind = 0;
        this.view = view;
    }

    public MenuItemPresenter(final MenuView view, final MenuView view2) {
        // The forwarding source passed to the superclass is view2, while view is kept for
        // presenter lookups.
        super(view2);
        this.kind = 1;
        this.view = view;
    }

}
