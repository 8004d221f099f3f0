package unnamed;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public final class Log2 {
    public static final String TAG = "DeskClock";

    private Log2() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    /**
     * Logs an error that should never happen.
     */
    public static void error(Throwable throwable) {
        Log.wtf(TAG, throwable);
    }
}
