/*
 * Handles bottom navigation selections: it finds the tab whose menu item id matches, moves the
 * view pager to that tab's index and, when the titles use the custom font, posts a restyle of the
 * tabs. It returns true only on a match, which lets the item become selected.
 */
package unnamed;

import android.view.MenuItem;

import com.best.deskclock.DeskClock;
import com.google.android.material.navigation.NavigationBarView;

/**
 * Shows the page of the tab whose bottom navigation item was selected.
 */
public final class NavigationItemListener implements NavigationBarView.OnItemSelectedListener {

    public final DeskClock deskClock;
    /** True when the tab titles are shown in the custom font. */
    public final boolean hasFontTitles;

    public NavigationItemListener(DeskClock deskClock, boolean hasFontTitles) {
        this.deskClock = deskClock;
        this.hasFontTitles = hasFontTitles;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Walks the tabs in page order, so index i is both the tab position and the pager page.
        for (int i = 0; i < ObfuscatedHolder.TWO.getTabCount(); i++) {
            // Maps the tab's ordinal through ITEM_LIST to a menu id and compares it with the
            // selected item's id.
            if (DeskClock.ITEM_LIST.get(ObfuscatedHolder.TWO.getTab(i).ordinal()) == item.getItemId()) {
                deskClock.binding.viewPager.setCurrentItem(i);
                // Checking the item, which happens after this call, restyles its label and drops
                // the custom font, so the font is applied again afterwards.
                if (hasFontTitles) {
                    deskClock.binding.bottomNav.post(deskClock::applyTabStyle);
                }
                return true;
            }
        }
        // No tab matched, so the selection is refused.
        return false;
    }
}
