package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * A back callback that IntentExtras registers with the window's dispatcher.
 */
public interface OnBackCallback extends OnBackInvokedCallback {
}
