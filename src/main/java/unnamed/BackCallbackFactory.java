package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * Holds no state, so the shared DEFAULT instance serves all callers.
 */
public final class BackCallbackFactory {
    public static final BackCallbackFactory DEFAULT;

    public final OnBackInvokedCallback createBackCallback(OnBackPressedFn onBackStarted, OnBackPressedFn onBackInvoked, OnBackCancelFn onBackProgressed, OnBackCancelFn onBackCancelled) {
        // Each call builds a new callback over the four handlers in the order given.
        return new BackCallbackImpl(onBackStarted, onBackInvoked, onBackProgressed, onBackCancelled);
    }

    static {
        DEFAULT = new BackCallbackFactory();
    }

}
