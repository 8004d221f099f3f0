package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.AlarmClock;

import com.best.deskclock.controller.HandleApiCalls;

/**
 * Alarm helpers.
 */
public final class AlarmStarter {

    private AlarmStarter() {
    }

    /**
     * Starts creating a new alarm: a SET_ALARM request with no time asks the user for one.
     */
    public static void start(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(AlarmClock.ACTION_SET_ALARM).setClass(activity, HandleApiCalls.class));
        }
    }
}
