/*
 * A no-argument Kotlin action that runs one of four jobs selected by kind, each returning Unit.
 * Kind 0 removes a constraint listener from a tracker set and stops tracking when the last
 * listener leaves. Kinds 1 and 2 run a database task in one transaction, for a work id or a name,
 * and then schedule work again. Any other kind unregisters a network callback. owner and payload
 * change meaning with kind, so each creator must pass objects that fit the casts for its kind.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.UUID;
import android.net.ConnectivityManager.NetworkCallback;
import androidx.work.Logger;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.ConstraintListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WorkAction extends Lambda implements Function0 {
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
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TrackerSet trackerSet = ((TrackerHolder) this.owner).tracker;
                ConstraintListener listener = (ConstraintListener) this.payload;
                // Holding the tracker's lock makes the removal, the empty check and stopTracking
                // one step, so no listener can be added between them.
                synchronized (trackerSet.lock) {
                    // Tracking stops only if this call really removed the listener and none
                    // remain. Removing an absent listener changes nothing.
                    if (trackerSet.listeners.remove(listener) && trackerSet.listeners.isEmpty()) {
                        trackerSet.stopTracking();
                    }
                }
                break;
            case 1:
                WorkManagerImpl workContext = (WorkManagerImpl) this.owner;
                WorkDatabase workDatabase = workContext.getWorkDatabase();
                UUID id = (UUID) this.payload;
                // The transaction commits before Schedulers.schedule runs, so scheduling sees the
                // database after the change.
                workDatabase.runInTransaction(new ContentQueryTask(workContext, 16, id));
                Schedulers.schedule(workContext.getConfiguration(), workContext.getWorkDatabase(), workContext.getSchedulers());
                break;
            case 2:
                // Here owner is the name and payload the manager, the reverse of kind 1's order.
                String name = (String) this.owner;
                WorkManagerImpl workContext2 = (WorkManagerImpl) this.payload;
                WorkDatabase workDatabase2 = workContext2.getWorkDatabase();
                workDatabase2.runInTransaction(new DatabaseTask(workDatabase2, name, workContext2, 9));
                Schedulers.schedule(workContext2.getConfiguration(), workDatabase2, workContext2.getSchedulers());
                break;
            default:
                // The debug message is logged before the callback is unregistered through the
                // controller's connectivity manager.
                Logger.get().debug(NetworkRequestConstraintController.TAG, "NetworkRequestConstraintController unregister callback");
                ((NetworkRequestConstraintController) this.owner).connectivityManager.unregisterNetworkCallback((NetworkCallback) this.payload);
                break;
        }
        return Unit.INSTANCE;
    }
}
