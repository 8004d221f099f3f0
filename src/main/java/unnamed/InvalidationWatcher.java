/*
 * Exposes the parts of a Room invalidation tracker that a posted refresh needs: the database and
 * its close lock, the pending-refresh flag, the observers and the cleanup statement. isReady tells
 * whether the tracker can be used yet.
 */
package unnamed;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The invalidation tracker of a Room database, the part of androidx InvalidationTracker (internal
 * fields) that DispatchRunnable case 15 reads.
 */
public abstract class InvalidationWatcher {
    public Database database;
    /**
     * An atomic flag, so a compare-and-set can claim a refresh and two threads cannot both start
     * one.
     */
    public final AtomicBoolean pendingRefresh = new AtomicBoolean();
    /** Observer to its TableObserverEntry. */
    public final SafeIterableMap observerMap = new SafeIterableMap();
    /** Clears the invalidated flags of the modification log, once the tracker is set up. */
    public SupportSQLiteStatement cleanupStatement;

    /** @return true once the database is open and the tracker set up */
    public abstract boolean isReady();

    /** The database with the lock that its close takes. */
    public abstract static class Database extends RoomDatabase {
        /**
         * A read-write lock: readers can hold it together, while a writer holds it alone.
         */
        public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
    }
}
