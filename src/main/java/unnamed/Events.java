/*
 * Logs user actions under the Events tag by resolving three string resources; nothing is sent
 * anywhere else.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.best.deskclock.DeskClockApplication;

/**
 * Records user actions as events: a category, an action and a label, each a string resource
 * (e.g. alarm / enable / list).
 */
public final class Events {
    private Events() {
    }

    public static void sendEvent(int category, int action, int label) {
        Context context = DeskClockApplication.appContext;
        // Before the application has set its context there is nothing to resolve strings with, so
        // the event is dropped.
        if (context == null) {
            return;
        }
        // A label of 0 stands for none and logs empty brackets.
        Log.i("Events", "[" + context.getString(category) + "] [" + context.getString(action) + "] ["
                + (label == 0 ? "" : context.getString(label)) + "]");
    }
}
