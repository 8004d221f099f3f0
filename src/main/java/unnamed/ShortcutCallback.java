/*
 * When the stopwatch changes, replaces the stopwatch launcher shortcut with a fresh one from the
 * manager, whose extra field holds the system shortcut service. It returns early while the user is
 * locked, and an IllegalStateException from that service is logged instead of thrown.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ShortcutManager;

import androidx.core.os.UserManagerCompat;

import com.best.deskclock.DeskClockApplication;

import java.util.Collections;

/**
 * Rebuilds the stopwatch shortcut when the stopwatch starts or pauses, so that it offers the other
 * action.
 */
public final class ShortcutCallback {
    public final int kind;
    public final PlaybackShortcutManager manager;

    public ShortcutCallback(int kind, PlaybackShortcutManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    public void stopwatchUpdated(Stopwatch before, Stopwatch after) {
        Context context = DeskClockApplication.appContext;
        // The shortcut service refuses calls before the user unlocks the device, so the change is
        // skipped then.
        if (!UserManagerCompat.isUserUnlocked(context)) {
            return;
        }
        // updateShortcuts changes only shortcuts that already exist, matched by id.
        try {
            ((ShortcutManager) this.manager.extra).updateShortcuts(
                    Collections.singletonList(this.manager.buildStopwatchShortcut()));
        } catch (IllegalStateException e) {
            LogUtils.error(e);
        }
    }
}
