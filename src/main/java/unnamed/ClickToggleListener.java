package unnamed;

import android.view.View;

/**
 * Toggles the current item between active and inactive. Listeners are notified before the change,
 * and feedback is given after it.
 */
public final class ClickToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppState appState = AppState.INSTANCE;
        if (appState.getCurrentItem().isActive()) {
            FragmentUtils.notifyChange();
            appState.deactivate(appState.getCurrentItem());
        } else {
            FragmentUtils.notifyChange();
            appState.activate(appState.getCurrentItem());
        }
        FragmentUtils.performFeedback(view, 1);
    }
}
