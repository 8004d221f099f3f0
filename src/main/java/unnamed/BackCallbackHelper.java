/*
 * Static helpers around the platform OnBackInvokedDispatcher. registerCallback wraps a
 * BackCallback in an OnBackCallback, registers it and returns that wrapper to serve as the handle
 * for unregisterCallback.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackHelper {
	public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
		return activity.getOnBackInvokedDispatcher();
	}

	public static OnBackInvokedCallback registerCallback(Object dispatcher, BackCallback backCallback) {
		// A null backCallback throws NullPointerException here, before any wrapper is built or
		// registered.
		Objects.requireNonNull(backCallback);
		OnBackCallback onBackCallback = new OnBackCallback(0, backCallback);
		IntentExtras.registerBackCallback((OnBackInvokedDispatcher) dispatcher, onBackCallback);
		return onBackCallback;
	}

	public static void unregisterCallback(Object dispatcher, Object callback) {
		((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(IntentExtras.toBackCallback(callback));
	}
}
