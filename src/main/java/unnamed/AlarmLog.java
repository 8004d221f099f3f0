/*
 * Sends error and info messages to the Android log under the single tag AlarmClock, so they can be
 * filtered together.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public final class AlarmLog {

    private static final String TAG = "AlarmClock";

    private AlarmLog() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
