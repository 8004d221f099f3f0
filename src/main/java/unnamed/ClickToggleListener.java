package unnamed;

import android.view.View;

/**
 * Starts or pauses the stopwatch shown, on the main thread; haptic feedback follows.
 */
public final class ClickToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppState appState = AppState.instance;
        if (appState.getStopwatch().isRunning()) {
            FragmentUtils.checkMainThread();
            appState.deactivate(appState.getStopwatch());
        } else {
            FragmentUtils.checkMainThread();
            appState.activate(appState.getStopwatch());
        }
        FragmentUtils.performHapticFeedback(view, 1);
    }
}
