/*
 * Shows a popup for an overflow menu presenter in one of two modes and reports back to the
 * presenter when it closes. The SubMenuBuilder constructor sets mode 0 and may re-anchor the
 * popup, while the MenuBuilder constructor sets mode 1, passes overflowOnly as true and sets the
 * gravity. Both send callbacks to the presenter's callbacks field. onDismiss clears the presenter
 * field that matches the mode before the base dismissal runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

import com.best.deskclock.R;

public final class PopupHelper extends MenuPopupHelper {
    public final OverflowMenuPresenter owner;
    public final int mode;

    public PopupHelper(OverflowMenuPresenter p, Context context, SubMenuBuilder submenu, View anchorView) {
        super(context, submenu, anchorView, false, R.attr.actionOverflowMenuStyle, 0);
        this.mode = 0;
        this.owner = p;
        // Without flag 0x20 on the submenu's item, anchor to the presenter's own view
        if (!((MenuItemImpl) submenu.getItem()).isActionButton()) {
            // A null customAnchor falls back to defaultAnchor.
            View anchor = p.customAnchor;
            setAnchorView(anchor == null ? (View) p.defaultAnchor : anchor);
        }
        MenuPresenter.Callback cb = p.callbacks;
        setPresenterCallback(cb);
    }

    public PopupHelper(OverflowMenuPresenter p, Context context, MenuBuilder submenu, View anchorView) {
        super(context, submenu, anchorView, true, R.attr.actionOverflowMenuStyle, 0);
        this.mode = 1;
        this.owner = p;
        // Gravity.END
        setGravity(8388613);
        MenuPresenter.Callback cb = p.callbacks;
        setPresenterCallback(cb);
    }

    @Override
    public final void onDismiss() {
        int mode = this.mode;
        OverflowMenuPresenter owner = this.owner;
        // Mode 0 clears itemPopup and resets selectedIndex to 0. Mode 1 first closes
        // submenuHelper, if there is one, and then clears overflowPopup.
        switch (mode) {
            case 0:
                owner.itemPopup = null;
                owner.selectedIndex = 0;
                super.onDismiss();
                return;
            default:
                MenuBuilder submenuHelper = owner.submenuHelper;
                if (submenuHelper != null) {
                    submenuHelper.close(true);
                }
                owner.overflowPopup = null;
                super.onDismiss();
                return;
        }
    }
}
