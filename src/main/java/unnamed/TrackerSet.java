/*
 * The listener set of a constraint tracker, its lock, and a call that stops tracking.
 */
package unnamed;

import androidx.work.impl.constraints.ConstraintListener;
import java.util.LinkedHashSet;

/**
 * WorkManager's ConstraintTracker, whose lock and listeners are private: the listeners, guarded by
 * the lock, and the call that stops tracking.
 */
public abstract class TrackerSet {
    /**
     * Listeners should be read or changed only while this lock is held.
     */
    public final Object lock = new Object();
    /**
     * Keeps listeners in insertion order and ignores duplicates.
     */
    public final LinkedHashSet<ConstraintListener> listeners = new LinkedHashSet<>();

    public abstract void stopTracking();
}
