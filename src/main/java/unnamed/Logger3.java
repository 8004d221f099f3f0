package unnamed;

import android.util.Log;

/**
 * Logging under a caller's tag.
 */
public final class Logger3 {
    private Logger3() {
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
