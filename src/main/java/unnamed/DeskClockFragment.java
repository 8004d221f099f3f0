/*
 * Each main-screen page subclasses this base and is fixed to one tab when it is built. The host
 * calls the two update methods when the page is selected, and the defaults hide all three buttons,
 * so a page overrides only the buttons it shows.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The base of the main screen's pages: each page belongs to one tab and sets up the FAB and the
 * two buttons beside it while it is selected. By default all three stay hidden.
 */
public abstract class DeskClockFragment extends Fragment {

    public final TabType tab;

    protected DeskClockFragment(TabType tab) {
        this.tab = tab;
    }

    public void onUpdateFab(FloatingActionButton fab) {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        fab.setVisibility(View.INVISIBLE);
    }

    public void onUpdateFabButtons(FloatingActionButton left, FloatingActionButton right) {
        left.setVisibility(View.INVISIBLE);
        right.setVisibility(View.INVISIBLE);
    }

    /** Called when the FAB is clicked while this page is selected. */
    public void onFabClick(View fab) {
    }
}
