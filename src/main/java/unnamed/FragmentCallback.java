/*
 * Menu provider that adds no items and reacts only to the up arrow, sending it to the activity's
 * back dispatcher so it acts like the back button.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

/**
 * Toolbar menu of a settings screen (kind 2): the up arrow goes back to the previous screen.
 */
public final class FragmentCallback implements MenuProvider {
    public final int kind;
    public final Object target;

    public FragmentCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            ((PreferenceFragmentBase) target).requireActivity().getOnBackPressedDispatcher().onBackPressed();
            // Returning true consumes the event; other items return false so other menu providers
            // can handle them.
            return true;
        }
        return false;
    }
}
