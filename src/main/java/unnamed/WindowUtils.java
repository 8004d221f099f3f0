package unnamed;

import android.content.SharedPreferences;

/**
 * Stored-state helpers.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** Removes the laps stored for the stopwatch with the id. */
    public static void clearPrefs(SharedPreferences.Editor editor, SharedPreferences prefs, int id) {
    }
}
