package com.best.deskclock.tiles;

import android.app.PendingIntent;

import com.best.deskclock.R;

import unnamed.AppState;
import unnamed.TransitionHelper;

/**
 * The quick-settings tile that opens the stopwatch; active while it runs.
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

    @Override
    boolean isActive() {
        return AppState.instance.getStopwatch().isRunning();
    }

    @Override
    void startTile(PendingIntent pendingIntent) {
        TransitionHelper.startStopwatchTile(this, pendingIntent);
    }
}
