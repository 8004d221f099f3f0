package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

/**
 * kind 0 wraps an ActionMenuItemView, kind 1 a MenuView; every cast of view relies on this
 * pairing.
 */
public final class MenuItemPresenter extends MenuItemActionBase {
    public final int kind;
    public final View view;

    @Override
    public final OverlayDialog getPopup() {
        // Stays null when the item has no data or no popup holder.
        DropdownPopup popup = null;
        switch (this.kind) {
            case 0:
                final MenuItemData2 data2 = ((ActionMenuItemView) view).x;
                if (data2 != null) {
                    ActionProviderHolder holder = ((MenuItemImpl) data2).presenter.itemPopup;
                    if (holder != null) {
                        popup = holder.getPopup();
                    }
                }
                return popup;
            default:
                final ActionProviderHolder pres = ((MenuView) view).presenter.overflowPopup;
                return pres != null ? pres.getPopup() : popup;
        }
    }

    @Override
    public final boolean invokeItem() {
        switch (this.kind) {
            case 0:
                final ActionMenuItemView actionMenuItemView = (ActionMenuItemView) view;
                final ActionVisibility v = actionMenuItemView.v;
                // Returns true only when the item accepted the invoke and its popup is now
                // showing.
                if (v != null && v.invoke(actionMenuItemView.s)) {
                    OverlayDialog popup = getPopup();
                    if (popup != null && popup.isShowing()) {
                        return true;
                    }
                }
                return false;
            default:
                ((MenuView) view).presenter.hideOverflowMenu();
                return true;
        }
    }

    @Override
    public boolean showSubmenu() {
        switch (this.kind) {
            case 1:
                final MenuPopupHelper presenter = ((MenuView) view).presenter;
                // An open request is already pending
                if (presenter.pendingOpen != null) {
                    return false;
                }
                // Reports true once an open has been requested, even before the menu is visible.
                presenter.showOverflowMenu();
                return true;
            default:
                return super.showSubmenu();
        }
    }

    public MenuItemPresenter(final ActionMenuItemView view) {
        super(view);
        this.kind = 0;
        this.view = view;
    }

    /**
     * The base class receives view2 while this.view keeps view; the overflow paths use this.view.
     */
    public MenuItemPresenter(final MenuView view, final MenuView view2) {
        super(view2);
        this.kind = 1;
        this.view = view;
    }

}
