package com.best.deskclock.tiles;

import com.best.deskclock.R;

/**
 * The quick-settings tile that opens the stopwatch.
 */
public class StopwatchTileService extends TabTileService {
    public static final String ACTION_SHOW_STOPWATCH = "com.best.deskclock.action.SHOW_STOPWATCH";

    @Override
    int getLabel() {
        return R.string.menu_stopwatch;
    }

    @Override
    String getAction() {
        return ACTION_SHOW_STOPWATCH;
    }
}
