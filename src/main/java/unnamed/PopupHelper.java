package unnamed;

import android.content.Context;
import android.view.View;

import com.best.deskclock.R;

public final class PopupHelper extends ActionProviderHolder {
    public final OverflowMenuPresenter owner;
    public final int mode;

    /**
     * Mode 0 serves a submenu model; its anchor is the presenter's view unless the item carries
     * flag 0x20.
     */
    public PopupHelper(OverflowMenuPresenter p, Context context, SubMenuModel submenu, View anchorView) {
        super(R.attr.actionOverflowMenuStyle, 0, submenu, context, anchorView, false);
        this.mode = 0;
        this.owner = p;
        // Without flag 0x20 on the submenu's item, anchor to the presenter's own view
        if ((submenu.info.flags & 32) != 32) {
            View anchor = p.customAnchor;
            // Falls back to the default anchor when no custom anchor is set.
            this.anchorView = anchor == null ? (View) p.defaultAnchor : anchor;
        }
        // A popup that already exists receives the presenter's callback too.
        PresenterCallback cb = p.callbacks;
        this.callback = cb;
        PopupBase popup = this.popup;
        if (popup != null) {
            popup.setCallback(cb);
        }
    }

    /**
     * Mode 1 serves a submenu helper and aligns the popup to the end edge.
     */
    public PopupHelper(OverflowMenuPresenter p, Context context, SubMenuHelper submenu, View anchorView) {
        super(R.attr.actionOverflowMenuStyle, 0, submenu, context, anchorView, true);
        this.mode = 1;
        this.owner = p;
        // Gravity.END
        this.gravity = 8388613;
        PresenterCallback cb = p.callbacks;
        this.callback = cb;
        PopupBase popup = this.popup;
        if (popup != null) {
            popup.setCallback(cb);
        }
    }

    /**
     * Mode 0 clears the presenter's selection; mode 1 closes the submenu helper and clears the
     * active popup, each before the base dismissal.
     */
    @Override
    public final void dismiss() {
        int mode = this.mode;
        OverflowMenuPresenter owner = this.owner;
        switch (mode) {
            case 0:
                owner.selectedItem = null;
                owner.selectedIndex = 0;
                super.dismiss();
                return;
            default:
                SubMenuHelper submenuHelper = owner.submenuHelper;
                if (submenuHelper != null) {
                    submenuHelper.close(true);
                }
                owner.activePopup = null;
                super.dismiss();
                return;
        }
    }
}
