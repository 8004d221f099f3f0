/*
 * Static helpers that throw or log. fail and requireFailed always throw, so control never returns
 * to their callers, while report returns after logging under the tag "Errors".
 */
package unnamed;

import android.util.Log;

/**
 * Reports errors that callers handle themselves.
 */
public final class Errors {
    private static final String TAG = "Errors";

    private Errors() {
    }

    /** Stands where a library's call could not be recovered; reaching it is an error. */
    public static void fail() {
        // Has no message; the stack trace alone shows where it was reached.
        throw new IllegalStateException();
    }

    /** Logs the message as an error; the caller goes on. */
    public static void report(String message) {
        Log.e(TAG, message);
    }

    /** Kotlin's failed require: throws IllegalArgumentException with the message. */
    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }
}
