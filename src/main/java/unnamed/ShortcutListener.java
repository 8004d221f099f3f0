/*
 * On each user event, builds a shortcut id from the category and action and reports it to the
 * system shortcut manager, which uses such reports to rank shortcuts.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ShortcutManager;

import com.best.deskclock.DeskClockApplication;

/**
 * Reports a launcher shortcut as used when the user does what that shortcut does.
 */
public final class ShortcutListener {

    /**
     * Called for every user event; the shortcut id is made from the category and action.
     */
    public void sendEvent(int category, int action, int label) {
        Context context = DeskClockApplication.appContext;
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        // reportShortcutUsed needs API level 25, so nothing is reported on older devices or when
        // the service is missing.
        if (shortcutManager != null && SdkVersion.isAtLeast(25)) {
            shortcutManager.reportShortcutUsed(ObfuscatedHolder.getPrefixedString(category, action));
        }
    }
}
