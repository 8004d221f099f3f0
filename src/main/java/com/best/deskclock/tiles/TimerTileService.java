package com.best.deskclock.tiles;

import android.app.PendingIntent;
import android.provider.AlarmClock;

import com.best.deskclock.R;

import unnamed.AppState;
import unnamed.Timer;
import unnamed.TransitionHelper;

/**
 * The quick-settings tile that opens the timers; active while a timer runs.
 */
public class TimerTileService extends TabTileService {

    @Override
    int getLabel() {
        return R.string.menu_timer;
    }

    @Override
    String getAction() {
        return AlarmClock.ACTION_SHOW_TIMERS;
    }

    @Override
    boolean isActive() {
        for (Timer timer : AppState.instance.getTimers()) {
            if (timer.isRunning()) {
                return true;
            }
        }
        return false;
    }

    @Override
    void startTile(PendingIntent pendingIntent) {
        TransitionHelper.startTimerTile(this, pendingIntent);
    }
}
