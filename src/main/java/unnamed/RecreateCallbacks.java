/*
 * Lifecycle callbacks that watch one activity by identity. Starting it sets started, and
 * destroying it sets destroyed and drops the reference. Every other activity and every other event
 * is ignored.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * androidx ActivityRecreator.LifecycleCheckCallbacks, reduced: follows the activity being
 * recreated, from the relaunch request until it is destroyed.
 */
public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    /** The token of the activity while its relaunch is pending. */
    public Object currentlyRecreatingToken;
    private Activity activity;
    /**
     * Here started and destroyed only ever go from false to true.
     */
    public boolean started;
    public boolean destroyed;

    public RecreateCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            // Dropping the reference releases the destroyed activity; the platform never passes a
            // null activity, so no later event can match after this.
            this.activity = null;
            destroyed = true;
        }
    }
}
