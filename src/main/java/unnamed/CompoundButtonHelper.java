/*
 * Refreshes a compound button's drawables after its state has changed, optionally skipping their
 * state animations.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * Helpers for compound buttons.
 */
public final class CompoundButtonHelper {
    private CompoundButtonHelper() {
    }

    /**
     * Refreshes the button's drawable state; mode 1 also ends running state animations at once.
     */
    public static void refreshButton(CompoundButton button, int mode) {
        button.refreshDrawableState();
        // Jumping after the refresh makes the drawable show its new state at once instead of
        // animating to it.
        if (mode == 1) {
            button.jumpDrawablesToCurrentState();
        }
    }
}
