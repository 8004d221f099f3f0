/*
 * Logs under its own tag: debug goes only to Logcat, while info goes to Logcat and, through
 * LogUtils.writeToFile, into the log file.
 */
package unnamed;

import android.util.Log;

/**
 * Writes log lines under one tag; the info lines also go to the local log file.
 */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
        LogUtils.writeToFile(tag, message);
    }

    /** Logs the message made from the format and its arguments. */
    public void info(String format, Object... args) {
        // Formats with String.format in the default locale, then logs through the plain info form.
        info(String.format(format, args));
    }
}
