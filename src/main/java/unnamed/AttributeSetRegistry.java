package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Screensaver helpers.
 */
public final class AttributeSetRegistry {
    private AttributeSetRegistry() {
    }

    /** Moves the clock to a new place inside the root, fading the content out and in. */
    public static void moveClock(View contentView, View clockView, FrameLayout root) {
    }
}
