/*
 * Formats the wait until alarmTime as a relative phrase at minute granularity and shows it in a
 * long toast built from the alarm_set_toast string, using the notifier's context.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.best.deskclock.R;

/**
 * Tells the user, on the main thread, how long it is until an alarm that was just set rings.
 * Kind 0 follows an update of the alarm's existing instances, kind 1 a new instance.
 */
public final class AlarmTimeToastTask implements Runnable {
    public final AlarmNotifier notifier;
    public final long alarmTime;
    public final int kind;

    public AlarmTimeToastTask(AlarmNotifier notifier, long alarmTime, int kind) {
        this.notifier = notifier;
        this.alarmTime = alarmTime;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = (Context) notifier.context;
        long now = System.currentTimeMillis();
        // Rounded up to the next minute, so an alarm 30 seconds away reads "in 1 minute".
        long delta = Math.max(0, alarmTime - now);
        // Ceiling division: a 90,000 ms wait gives (90,000 + 59,999) / 60,000 = 2 minutes, exactly
        // 60,000 gives 1, and a past alarm, clamped to 0, leaves rounded equal to now.
        long rounded = now + ((delta + DateUtils.MINUTE_IN_MILLIS - 1) / DateUtils.MINUTE_IN_MILLIS) * DateUtils.MINUTE_IN_MILLIS;
        CharSequence when = DateUtils.getRelativeTimeSpanString(rounded, now, DateUtils.MINUTE_IN_MILLIS);
        Toast.makeText(context, context.getString(R.string.alarm_set_toast, when), Toast.LENGTH_LONG).show();
    }
}
