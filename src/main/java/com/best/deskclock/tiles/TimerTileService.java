package com.best.deskclock.tiles;

import android.provider.AlarmClock;

import com.best.deskclock.R;

/**
 * The quick-settings tile that opens the timers.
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
}
