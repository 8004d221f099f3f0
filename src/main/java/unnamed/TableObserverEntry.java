package unnamed;

import java.util.Set;

/**
 * An observer of Room tables, the part of androidx InvalidationTracker.ObserverWrapper (internal)
 * that DispatchRunnable case 15 calls.
 */
public interface TableObserverEntry {
    /** Tells the observer which of the invalidated table ids it watches. */
    void notifyTables(Set invalidatedTableIds);
}
