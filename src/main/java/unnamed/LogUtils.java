/*
 * Static logging under the fixed DeskClock tag. The info and error lines go to Logcat and are also
 * queued for appending to a file on the disk executor; the Throwable form only logs.
 */
package unnamed;

import android.text.format.DateFormat;
import android.util.Log;

/**
 * The app's log, under one tag, also kept in a local file.
 */
public final class LogUtils {
    public static final String TAG = "DeskClock";

    private LogUtils() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
        writeToFile(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
        writeToFile(TAG, message);
    }

    /**
     * Appends the line, with its time and tag, to the local log file (log_utils_logs.txt) off the
     * main thread (DispatchRunnable2 case 5).
     */
    public static void writeToFile(String tag, String message) {
        // The timestamp is taken when the call is made, not when the write runs, so queued lines
        // keep the time they were logged.
        AppExecutors.diskIO.execute(new DispatchRunnable2(5,
                DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()) + " " + tag + ": " + message));
    }

    /**
     * Logs an error that should never happen.
     */
    public static void error(Throwable throwable) {
        Log.wtf(TAG, throwable);
    }
}
