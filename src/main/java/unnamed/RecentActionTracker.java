package unnamed;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps an id to the elapsedRealtime at which it was recorded; the concurrent map allows access
 * from several threads.
 */
public abstract class RecentActionTracker {
    public static final ConcurrentHashMap recentActions = new ConcurrentHashMap();

    public static void forget(long j2) {
        recentActions.remove(Long.valueOf(j2));
    }

    // An entry counts as recent for 10 seconds of elapsed realtime; older entries are dropped.
    public static boolean isRecent(long j2) {
        Long l2 = (Long) recentActions.get(Long.valueOf(j2));
        if (l2 != null) {
            // Example: recorded at 5000 ms, it is recent up to 14999 ms and removed at 15000 ms.
            if (SystemClock.elapsedRealtime() - l2.longValue() < 10000) {
                return true;
            }
            recentActions.remove(Long.valueOf(j2));
        }
        return false;
    }
}
