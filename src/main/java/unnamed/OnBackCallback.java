/*
 * Implements the platform OnBackInvokedCallback interface, taking a kind and a BackCallback
 * delegate when it is constructed.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * appcompat's platform back callback of a delegate (a lambda in the library), which sends the back
 * press to the delegate when the app runs.
 */
public class OnBackCallback implements OnBackInvokedCallback {
    public OnBackCallback(int kind, BackCallback delegate) {
    }

    @Override
    public void onBackInvoked() {
    }
}
