package unnamed;

import android.content.Context;
import android.util.Log;

import com.best.deskclock.DeskClockApplication;

/**
 * Records user actions as events of a category, an action and a label, each a string resource.
 */
public final class EventLogger {
    private static final String TAG = "Events";

    private EventLogger() {
    }

    public static void logEvent(int category, int action, int label) {
        Context context = DeskClockApplication.appContext;
        if (context == null) {
            Log.d(TAG, category + " " + action + " " + label);
            return;
        }
        Log.d(TAG, context.getString(category) + " " + context.getString(action)
                + (label == 0 ? "" : " " + context.getString(label)));
    }
}
