/*
 * Builds platform back-gesture callbacks by wrapping four Kotlin functions, in the given order, in
 * a BackCallbackImpl; DEFAULT is one shared factory created at class load.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BackCallbackFactory {
    public static final BackCallbackFactory DEFAULT;

    public final OnBackInvokedCallback createBackCallback(Function1 onBackStarted, Function1 onBackInvoked, Function0 onBackProgressed, Function0 onBackCancelled) {
        return new BackCallbackImpl(onBackStarted, onBackInvoked, onBackProgressed, onBackCancelled);
    }

    static {
        DEFAULT = new BackCallbackFactory();
    }

}
