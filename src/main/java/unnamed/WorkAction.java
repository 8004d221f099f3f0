package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.UUID;

/**
 * Kind selects one of four actions, and the types of owner and payload depend on it.
 */
public final class WorkAction extends LambdaBase implements OnBackCancelFn {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public WorkAction(Object owner, int kind, Object payload) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            case 0:
                TrackerSet trackerSet = ((TrackerHolder) this.owner).tracker;
                ConstraintListener listener = (ConstraintListener) this.payload;
                synchronized (trackerSet.lock) {
                    // Tracking stops only when this removal empties the set. Holding the lock
                    // keeps the removal, the emptiness check and the stop as one step.
                    if (trackerSet.listeners.remove(listener) && trackerSet.listeners.isEmpty()) {
                        trackerSet.stopTracking();
                    }
                }
                break;
            case 1:
                WorkContext workContext = (WorkContext) this.owner;
                WorkDatabase workDatabase = workContext.database;
                UUID id = (UUID) this.payload;
                // The same pattern appears in kinds 1 and 2: a task goes to the database, then the
                // schedulers are invoked.
                workDatabase.o(new ContentQueryTask(workContext, 16, id));
                WorkTimers.schedule(workContext.processor, workContext.database, workContext.scheduler);
                break;
            case 2:
                String name = (String) this.owner;
                WorkContext workContext2 = (WorkContext) this.payload;
                WorkDatabase workDatabase2 = workContext2.database;
                workDatabase2.o(new DatabaseTask(workDatabase2, name, workContext2, 9));
                WorkTimers.schedule(workContext2.processor, workDatabase2, workContext2.scheduler);
                break;
            default:
                // Any kind other than 0 to 2 unregisters the network callback.
                Logger.get().debug(NetworkRequestConstraintController.TAG, "NetworkRequestConstraintController unregister callback");
                ((NetworkRequestController) this.owner).connectivityManager.unregisterNetworkCallback((NetworkCallback) this.payload);
                break;
        }
        return UnitResult.INSTANCE;
    }
}
