/*
 * Exposes three writable fields on a subclass of the library's ActionMenuItemView, so code here
 * can set and read the popup callback, invoker and item directly.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * appcompat ActionMenuItemView as its forwarding listener reads it: the popup callback, the item
 * invoker and the item, which the library keeps package-private.
 */
public abstract class ActionItemView extends ActionMenuItemView {
    public PopupCallback popupCallback;
    public MenuBuilder.ItemInvoker itemInvoker;
    public MenuItemImpl itemData;

    public ActionItemView(Context context) {
        super(context);
    }
}
