package com.best.deskclock.tiles;

import android.provider.AlarmClock;

import com.best.deskclock.R;

/**
 * The quick-settings tile that opens the alarms.
 */
public class AlarmTileService extends TabTileService {

    @Override
    int getLabel() {
        return R.string.menu_alarm;
    }

    @Override
    String getAction() {
        return AlarmClock.ACTION_SHOW_ALARMS;
    }
}
