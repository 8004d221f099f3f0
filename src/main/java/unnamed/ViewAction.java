/*
 * Runnable that, when run, passes its view and kind to FragmentUtils.performHapticFeedback, so the
 * feedback can be posted to run later.
 */
package unnamed;

import android.view.View;

/**
 * A deferred action on a view. Kind 1: a second haptic tick, so that turning an alarm on is felt
 * as a double tick.
 */
public final class ViewAction implements Runnable {
    public final int kind;
    public final View view;

    public ViewAction(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        FragmentUtils.performHapticFeedback(view, kind);
    }
}
