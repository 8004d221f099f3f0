/*
 * Holds a shared log tag built with WorkManager's prefix and a mutable ConnectivityManager that is
 * used when the network callback is unregistered.
 */
package unnamed;

import android.net.ConnectivityManager;

/**
 * WorkManager's NetworkRequestConstraintController (work-runtime 2.10; not in 2.9.1, which this
 * build uses), reduced to what {@link WorkAction} reads when it unregisters the network callback.
 */
public final class NetworkRequestConstraintController {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("NetworkRequestConstraintController");
    public ConnectivityManager connectivityManager;
}
