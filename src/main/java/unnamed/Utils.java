/*
 * Static helpers for thread checks, storage choice and toasts.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

/**
 * Small app-wide helpers.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Throws when called on the main thread: the caller reads or writes the database.
     */
    public static void checkThread() {
        // A thread without a looper has a null myLooper, so it passes; only the main thread
        // throws.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Must not be called on the main thread");
        }
    }

    /**
     * @return the context whose files stay readable before the user unlocks the device, so that
     *         alarms can use them after a reboot
     */
    public static Context getStorageContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 on, files go to device-protected storage; below that the given context
            // is returned unchanged.
            return context.createDeviceProtectedStorageContext();
        }
        return context;
    }

    /**
     * Shows a short toast; call it on the main thread.
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
