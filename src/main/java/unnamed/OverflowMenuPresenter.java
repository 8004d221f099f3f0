/*
 * Abstract state that popups and listeners read and write directly through public fields. Nothing
 * here assigns them, so each starts null or zero until the presenter sets it. Subclasses decide
 * how showOverflowMenu and hideOverflowMenu work and what their boolean results mean.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * appcompat ActionMenuPresenter (not public in the library), reduced to what its popups and
 * forwarding listeners read or call: the overflow button, the menu view, the presenter callback,
 * the open submenu and overflow popups and the pending open.
 */
public abstract class OverflowMenuPresenter {
    public View customAnchor;
    public Object defaultAnchor;
    public MenuPresenter.Callback callbacks;
    public MenuPopupHelper itemPopup;
    public int selectedIndex;
    public MenuBuilder submenuHelper;
    public MenuPopupHelper overflowPopup;
    public Runnable pendingOpen;

    public abstract boolean showOverflowMenu();

    public abstract boolean hideOverflowMenu();
}
