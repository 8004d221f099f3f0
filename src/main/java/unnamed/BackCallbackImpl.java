/*
 * Implements the platform back-invoked callback, built from four Kotlin function handlers, one
 * each for the start, progress, final invocation and cancellation of a back gesture.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * androidx.activity's back animation callback for API 34 (an anonymous class in the library),
 * built over the back handlers of the dispatcher, which calls them when the app runs.
 */
public class BackCallbackImpl implements OnBackInvokedCallback {
    public BackCallbackImpl(Function1 onBackStarted, Function1 onBackProgressed,
            Function0 onBackInvoked, Function0 onBackCancelled) {
    }

    @Override
    public void onBackInvoked() {
    }
}
