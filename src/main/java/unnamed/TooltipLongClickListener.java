/*
 * Long-click handler that shows the clicked menu item's title through ColorHelper.showTooltip,
 * passing 1 for navigation bar items and 2 for action menu items.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.navigation.NavigationBarItemView;

/**
 * type 0 expects a NavigationBarItemView and any other value an ActionMenuItemView. A view of the other
 * kind throws ClassCastException.
 */
public final class TooltipLongClickListener implements View.OnLongClickListener {
    public final int type;

    public TooltipLongClickListener(int i) {
        this.type = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Every path returns true, so the long click is consumed even when there is no title to
        // show.
        switch (this.type) {
            case 0:
                MenuItemImpl itemData = ((NavigationBarItemView) view).getItemData();
                // No tooltip appears when the item has no data or no title.
                if (!(itemData == null || itemData.getTitle() == null)) {
                    ColorHelper.showTooltip(view, itemData.getTitle().toString(), 1, false);
                }
                return true;
            default:
                CharSequence title = ((ActionMenuItemView) view).getItemData().getTitle();
                if (title == null) {
                    return true;
                }
                ColorHelper.showTooltip(view, title.toString(), 2, false);
                return true;
        }
    }
}
