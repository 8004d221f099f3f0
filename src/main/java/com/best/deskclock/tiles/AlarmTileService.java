package com.best.deskclock.tiles;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.provider.AlarmClock;

import com.best.deskclock.R;

import unnamed.TransitionHelper;

/**
 * The quick-settings tile that opens the alarms; active while an alarm is set.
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

    /** The next alarm is the one the system holds, as the next alarm widget shows it. */
    @Override
    boolean isActive() {
        return getSystemService(AlarmManager.class).getNextAlarmClock() != null;
    }

    @Override
    void startTile(PendingIntent pendingIntent) {
        TransitionHelper.startAlarmTile(this, pendingIntent);
    }
}
