/*
 * Runnable with the shape of WorkManager's cancel-by-name transaction, built from the database,
 * the unique work name, the manager and a kind.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

/**
 * WorkManager's cancel-by-name transaction (its CancelWorkRunnable internals), as {@link WorkAction}
 * hands it to the database: the real library does the cancelling.
 */
public final class DatabaseTask implements Runnable {
    public DatabaseTask(WorkDatabase database, String name, WorkManagerImpl workManager, int kind) {
    }

    @Override
    public void run() {
    }
}
