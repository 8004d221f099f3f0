package com.best.deskclock.tiles;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.best.deskclock.DeskClock;

/**
 * A quick-settings tile that opens one tab of the app (DeskClock reads the intent's action) and
 * shows as active while its model runs.
 */
abstract class TabTileService extends TileService {

    /** @return the string resource of the tile's label */
    abstract int getLabel();

    /** @return the action of the intent that opens the tab */
    abstract String getAction();

    /** @return whether the tab's model runs now: an alarm set, a timer or the stopwatch running */
    abstract boolean isActive();

    /** Opens the tab and collapses the panel (API 34 and above). */
    abstract void startTile(PendingIntent pendingIntent);

    @Override
    public void onStartListening() {
        super.onStartListening();
        Tile tile = getQsTile();
        if (tile != null) {
            tile.setLabel(getString(getLabel()));
            tile.setState(isActive() ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
            tile.updateTile();
        }
    }

    @SuppressLint("StartActivityAndCollapseDeprecated")
    @Override
    public void onClick() {
        super.onClick();
        Intent intent = new Intent(getAction()).setClass(this, DeskClock.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startTile(PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } else {
            startActivityAndCollapse(intent);
        }
    }
}
