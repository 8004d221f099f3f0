/*
 * Queues on the given editor the removal of one stopwatch's lap keys and lap count; nothing is
 * stored until the caller commits the editor.
 */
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
        // Laps are keyed from 1 up to the count: a count of 3 removes laps 3, 2 and 1, and a
        // missing count removes none.
        for (int n = prefs.getInt("sw_lap_num_" + id, 0); n > 0; n--) {
            editor.remove("sw_lap_time_" + id + "_" + n);
        }
        editor.remove("sw_lap_num_" + id);
    }
}
