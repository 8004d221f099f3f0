/*
 * Drives every alarm instance through its life: a received broadcast is handed to a background
 * thread under a wake lock, and handleIntent then either applies one state change or, after a boot
 * or a clock change, sets all instances again. Each state method stores the new state, updates the
 * notification and AlarmService, and sets the AlarmManager for the next change, so at most one
 * change is pending per instance. Ending an instance moves its parent alarm on through
 * updateParentAlarm. Nearly every path ends with updateNextAlarm so that displays refresh, and the
 * database writes mean callers must stay off the main thread.
 */
package com.best.deskclock.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.Toast;

import com.best.deskclock.DeskClock;
import com.best.deskclock.R;

import java.util.Calendar;

import unnamed.Alarm;
import unnamed.AlarmInstance;
import unnamed.AlarmLog;
import unnamed.AlarmNotifications;
import unnamed.AppExecutors;
import unnamed.BackgroundAction;

/**
 * Moves alarm instances between their states (the *_STATE values of {@link AlarmInstance}) and
 * keeps the AlarmManager set for the next change of each instance. A change of state comes back
 * here as a broadcast: now, or at the time set with the AlarmManager. Boot and clock changes set
 * every instance again.
 */
public final class AlarmStateManager extends BroadcastReceiver {
    /**
     * Action of the intents built by createStateChangeIntent; any other action that reaches
     * handleIntent makes it set all instances again.
     */
    public static final String CHANGE_STATE_ACTION = "com.best.deskclock.change_state";
    /**
     * Int extra holding the target state; when it is absent, handleIntent reads -1 and only
     * registers the instance again.
     */
    public static final String ALARM_STATE_EXTRA = "intent.extra.alarm.state";
    /** The tag of the state changes set with the AlarmManager. */
    public static final String ALARM_MANAGER_TAG = "ALARM_MANAGER";
    /**
     * Sent only within this package, by updateNextAlarm.
     */
    public static final String NEXT_ALARM_CHANGED_ACTION = "com.best.deskclock.NEXT_ALARM_CHANGED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // goAsync keeps the broadcast alive after onReceive returns, so the database work can run
        // on the disk executor; the PendingResult is passed on so the broadcast can be finished
        // there.
        PendingResult result = goAsync();
        PowerManager.WakeLock wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "deskclock:AlarmStateManager");
        // The 60-second timeout keeps the device awake for the background work and lets the lock
        // go after that time at the latest.
        wakeLock.acquire(60_000L);
        // The intent, the PendingResult and the wake lock go to BackgroundAction on the disk
        // executor, and onReceive returns at once.
        AppExecutors.diskIO.execute(new BackgroundAction(context.getApplicationContext(), intent, result, wakeLock, 1));
    }

    /**
     * Carries out a received intent: a state change of one instance, or else (boot, time or time
     * zone change) sets every instance again. Call off the main thread.
     */
    public static void handleIntent(Context context, Intent intent) {
        if (!CHANGE_STATE_ACTION.equals(intent.getAction())) {
            fixAlarmInstances(context);
            return;
        }
        // The instance id is the last path segment of the data URI that createStateChangeIntent
        // sets; an intent with no data is treated like one whose instance was deleted.
        AlarmInstance instance = intent.getData() == null ? null
                : AlarmInstance.getInstance(context.getContentResolver(), ContentUris.parseId(intent.getData()));
        if (instance == null) {
            // The instance was deleted after the change was set.
            AlarmLog.info("No alarm instance for " + intent.getData());
            // There is nothing to change, but the next-alarm display may be stale, so it is
            // refreshed anyway.
            updateNextAlarm(context);
            return;
        }
        // An intent built with a null newState carries no extra, so it reads -1 and the instance
        // is set again from its stored state and time.
        int state = intent.getIntExtra(ALARM_STATE_EXTRA, -1);
        if (state < 0) {
            registerInstance(context, instance, true);
        } else {
            setAlarmState(context, instance, state);
        }
    }

    /**
     * Moves the instance to the given state.
     */
    public static void setAlarmState(Context context, AlarmInstance instance, int state) {
        // Each named state has its own method with side effects (ringing, notifications, the
        // parent alarm); PREDISMISSED is handled the same way as a dismissal.
        switch (state) {
            case AlarmInstance.SNOOZE_STATE -> setSnoozeState(context, instance, true, null);
            case AlarmInstance.FIRED_STATE -> setFiredState(context, instance);
            case AlarmInstance.MISSED_STATE -> setMissedState(context, instance);
            case AlarmInstance.DISMISSED_STATE, AlarmInstance.PREDISMISSED_STATE -> setDismissState(context, instance);
            default -> {
                // Any other state is only stored, and registerInstance then chooses the next
                // change from that state and the instance's time.
                instance.alarmState = state;
                instance.updateInstance(context.getContentResolver());
                registerInstance(context, instance, true);
            }
        }
    }

    /**
     * @return an intent for this receiver that moves the instance to newState, or, when it is
     *         null, sets the instance again; the tag tells apart pending intents of one instance
     */
    public static Intent createStateChangeIntent(Context context, String tag, AlarmInstance instance, Integer newState) {
        // The action, data URI, component and category take part in intent matching but extras do
        // not, so pending intents for one instance and tag match whatever newState is.
        Intent intent = new Intent(context, AlarmStateManager.class)
                .setAction(CHANGE_STATE_ACTION)
                .setData(ContentUris.withAppendedId(AlarmInstance.CONTENT_URI, instance.id))
                .addCategory(tag);
        if (newState != null) {
            intent.putExtra(ALARM_STATE_EXTRA, newState.intValue());
        }
        return intent;
    }

    /**
     * Sets the AlarmManager to move the instance to newState at the given time, in place of the
     * change set before for the instance. The time an instance rings is set as an alarm clock,
     * which the system shows as the next alarm.
     */
    public static void scheduleStateChange(Context context, Calendar time, AlarmInstance instance, int newState) {
        Intent intent = createStateChangeIntent(context, ALARM_MANAGER_TAG, instance, newState);
        // The request code is the instance id and FLAG_UPDATE_CURRENT refreshes the extra, so this
        // reuses the instance's pending intent and AlarmManager replaces the alarm set with it
        // before, which leaves one pending change per instance.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) instance.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Only the ringing time uses setAlarmClock; showIntent opens DeskClock when the user taps
        // the system's next-alarm display.
        if (newState == AlarmInstance.FIRED_STATE) {
            PendingIntent showIntent = PendingIntent.getActivity(context, (int) instance.id,
                    new Intent(context, DeskClock.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(time.getTimeInMillis(), showIntent), pendingIntent);
        } else {
            // Other changes, such as the switch to missed, are exact wakeups that the system does
            // not show as the next alarm.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Cancels the state change set for the instance, if any.
     */
    public static void cancelStateChange(Context context, AlarmInstance instance) {
        // No state extra is needed, because extras are ignored in matching; this finds the pending
        // intent that scheduleStateChange set.
        Intent intent = createStateChangeIntent(context, ALARM_MANAGER_TAG, instance, null);
        // FLAG_NO_CREATE returns null when nothing was set, so no pending intent is created just
        // to be cancelled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) instance.id, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            // The pending intent is cancelled as well, so a later FLAG_NO_CREATE lookup for the
            // instance finds nothing.
            pendingIntent.cancel();
        }
    }

    /**
     * Deletes the alarm's instances and, when the alarm is on, adds and registers its next one.
     * Call off the main thread.
     *
     * @return the new instance, or null when the alarm is off
     */
    public static AlarmInstance scheduleAlarm(Context context, Alarm alarm, boolean updateNextAlarm) {
        // Old instances are removed first, even when the alarm is off, so an alarm never keeps
        // two.
        deleteAllInstances(context, alarm.id);
        if (!alarm.enabled) {
            return null;
        }
        AlarmInstance instance = alarm.createInstanceAfter(Calendar.getInstance());
        instance.addInstance(context.getContentResolver());
        registerInstance(context, instance, updateNextAlarm);
        return instance;
    }

    /**
     * Sets the instance for its next change from its state and time: one whose time came while
     * nothing ran (after a boot, say) rings now, or is missed once its auto-silence time passed;
     * a dismissed one is deleted.
     * Call off the main thread, as it may write the database.
     */
    public static void registerInstance(Context context, AlarmInstance instance, boolean updateNextAlarm) {
        Calendar now = Calendar.getInstance();
        Calendar alarmTime = instance.getAlarmTime();
        // Computed once before the switch, because both the fired branch and the default branch
        // compare against it.
        Calendar missedTime = getMissedTime(instance);
        switch (instance.alarmState) {
            case AlarmInstance.DISMISSED_STATE, AlarmInstance.PREDISMISSED_STATE -> {
                // Left over from a change already applied to its alarm (a missed instance reset
                // by a minor update): only the row goes.
                cancelStateChange(context, instance);
                AlarmNotifications.cancelNotification(context, instance);
                AlarmInstance.deleteInstance(context.getContentResolver(), instance.id);
            }
            case AlarmInstance.MISSED_STATE -> AlarmNotifications.updateNotification(context, instance);
            case AlarmInstance.FIRED_STATE -> {
                // A fired instance whose silence time passed while nothing ran becomes missed;
                // otherwise only the switch to missed is set, since it is already ringing. With no
                // silence time, nothing is set.
                if (missedTime != null && !now.before(missedTime)) {
                    setMissedState(context, instance);
                } else if (missedTime != null) {
                    scheduleStateChange(context, missedTime, instance, AlarmInstance.MISSED_STATE);
                }
            }
            default -> {
                // For an alarm at 7:00 with silence at 7:10, any other state goes like this:
                // before 7:00 it is set to fire at 7:00; from 7:00 to before 7:10 it fires now; at
                // 7:10 or later it is missed without ringing.
                if (missedTime != null && !now.before(missedTime)) {
                    setMissedState(context, instance);
                } else if (!now.before(alarmTime)) {
                    setFiredState(context, instance);
                } else {
                    AlarmNotifications.updateNotification(context, instance);
                    scheduleStateChange(context, alarmTime, instance, AlarmInstance.FIRED_STATE);
                }
            }
        }
        // Callers that register many instances pass false and broadcast once at the end.
        if (updateNextAlarm) {
            updateNextAlarm(context);
        }
    }

    /**
     * @return when a ringing instance stops by itself (its auto-silence duration in seconds after
     *         its time), or null when it rings until it is dismissed
     */
    public static Calendar getMissedTime(AlarmInstance instance) {
        // A zero or negative duration means the alarm rings until it is dismissed.
        if (instance.autoSilenceDuration <= 0) {
            return null;
        }
        Calendar missedTime = instance.getAlarmTime();
        // Example: an alarm time of 7:00 with a duration of 600 gives 7:10.
        missedTime.add(Calendar.SECOND, instance.autoSilenceDuration);
        return missedTime;
    }

    /**
     * The instance rings: it is stored as fired, AlarmService rings it, and it is set to be missed
     * after its auto-silence time.
     */
    public static void setFiredState(Context context, AlarmInstance instance) {
        // The fired state is written first; the notification and the ringing follow from it.
        instance.alarmState = AlarmInstance.FIRED_STATE;
        instance.updateInstance(context.getContentResolver());
        AlarmNotifications.updateNotification(context, instance);
        AlarmService.startAlarm(context, instance);
        Calendar missedTime = getMissedTime(instance);
        // The missed change replaces the pending fire change for this instance; with no
        // auto-silence, the leftover one is cancelled so that nothing stays pending.
        if (missedTime != null) {
            scheduleStateChange(context, missedTime, instance, AlarmInstance.MISSED_STATE);
        } else {
            cancelStateChange(context, instance);
        }
        updateNextAlarm(context);
    }

    /**
     * The instance rang out without anyone dismissing it: it stays, shown as missed, and its
     * alarm moves on to its next instance (or is turned off when it rings once).
     */
    public static void setMissedState(Context context, AlarmInstance instance) {
        // The pending change goes first, so a switch still set for the instance cannot arrive
        // after it is missed.
        cancelStateChange(context, instance);
        AlarmService.stopAlarm(context, instance);
        instance.alarmState = AlarmInstance.MISSED_STATE;
        instance.updateInstance(context.getContentResolver());
        AlarmNotifications.updateNotification(context, instance);
        // The missed instance stays in the database, but its alarm moves on now; setDismissState
        // counts on this and skips the parent alarm for missed instances.
        updateParentAlarm(context, instance);
        updateNextAlarm(context);
    }

    /**
     * The instance is dismissed (while it rings or is snoozed, or before its time): it is deleted
     * and its alarm moves on to its next instance (or is turned off when it rings once); the alarm
     * of a missed instance moved on when it was missed.
     */
    public static void setDismissState(Context context, AlarmInstance instance) {
        cancelStateChange(context, instance);
        AlarmService.stopAlarm(context, instance);
        AlarmNotifications.cancelNotification(context, instance);
        // The row is deleted, but the in-memory instance keeps its state, which the next check
        // reads.
        AlarmInstance.deleteInstance(context.getContentResolver(), instance.id);
        // A missed instance's alarm already moved on in setMissedState; moving it again would give
        // the alarm another instance on top of the one added then.
        if (instance.alarmState != AlarmInstance.MISSED_STATE) {
            updateParentAlarm(context, instance);
        }
        updateNextAlarm(context);
    }

    /**
     * Applies the end of an instance to its alarm: the instance is dismissed, and the alarm moves
     * on to its next instance, or is turned off (or deleted when set so) when it rings once.
     */
    public static void applyState(Context context, Alarm alarm, AlarmInstance instance) {
        // An instance comes first, because dismissing it already moves its alarm on; the alarm is
        // scheduled only when there is no instance.
        if (instance != null) {
            setDismissState(context, instance);
        } else if (alarm != null) {
            scheduleAlarm(context, alarm, true);
        }
    }

    /**
     * Moves the alarm of a finished instance on: a repeating alarm (or one within its date range)
     * that is on gets its next instance after both now and the finished one; an alarm that rings once is turned off, or
     * deleted when it is to be deleted after use.
     */
    public static void updateParentAlarm(Context context, AlarmInstance instance) {
        ContentResolver contentResolver = context.getContentResolver();
        // The alarm may already be deleted, and then there is nothing to move on.
        Alarm alarm = Alarm.getAlarm(contentResolver, instance.alarmId);
        if (alarm == null) {
            return;
        }
        // isRepeating is asked with the finished instance's time, not with the current time.
        if (!alarm.isRepeating(instance.getAlarmTime())) {
            if (alarm.isDeleteAfterUse()) {
                AlarmLog.info("Deleting alarm " + alarm.id + " after use");
                Alarm.deleteAlarm(contentResolver, alarm.id);
            } else {
                alarm.enabled = false;
                alarm.updateAlarm(contentResolver);
            }
        } else if (alarm.enabled) {
            Calendar now = Calendar.getInstance();
            Calendar instanceTime = instance.getAlarmTime();
            // The later of the two times is used: a 7:00 instance dismissed at 6:30 starts the
            // search at 7:00, while one missed at 7:10 starts it at 7:10.
            AlarmInstance next = alarm.createInstanceAfter(instanceTime.after(now) ? instanceTime : now);
            next.addInstance(contentResolver);
            // Passes false because the caller broadcasts the next-alarm change itself.
            registerInstance(context, next, false);
        }
    }

    /**
     * Sets every stored instance again, and gives each alarm that is on and has no instance its
     * next one; after a boot or a change of the clock.
     */
    public static void fixAlarmInstances(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // A null selection reads all instances; registering them first may delete dismissed
        // leftovers, so the second loop sees which alarms are left with none.
        for (AlarmInstance instance : AlarmInstance.getInstances(contentResolver, null)) {
            registerInstance(context, instance, false);
        }
        // Only enabled alarms with no instance get a new one; an alarm that still has an instance
        // keeps it.
        for (Alarm alarm : Alarm.getAlarms(contentResolver, "enabled=1")) {
            if (AlarmInstance.getInstancesByAlarmId(contentResolver, alarm.id).isEmpty()) {
                AlarmInstance instance = alarm.createInstanceAfter(Calendar.getInstance());
                instance.addInstance(contentResolver);
                registerInstance(context, instance, false);
            }
        }
        // One broadcast covers all the instances registered above.
        updateNextAlarm(context);
    }

    /**
     * Snoozes a ringing instance, from the alarm screen.
     */
    public static void snoozeAlarm(Context context, AlarmInstance instance, boolean showToast, Integer snoozeMinutes) {
        setSnoozeState(context, instance, showToast, snoozeMinutes);
    }

    /**
     * Snoozes the instance: it rings again after the snooze length, and its notification shows
     * it snoozed. Call off the main thread, as it writes the database.
     *
     * @param showToast     true to tell the user how long the alarm is snoozed for
     * @param snoozeMinutes the snooze length, or null for the instance's own snooze length
     */
    public static void setSnoozeState(Context context, AlarmInstance instance, boolean showToast, Integer snoozeMinutes) {
        // A null snoozeMinutes uses the instance's own length; for example, a snoozeDuration of 10
        // at 7:02 gives a new time of 7:12.
        final int minutes = snoozeMinutes != null ? snoozeMinutes : instance.snoozeDuration;
        // Ringing stops before the instance's time and state change.
        AlarmService.stopAlarm(context, instance);
        final Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutes);
        instance.setAlarmTime(time);
        instance.alarmState = AlarmInstance.SNOOZE_STATE;
        instance.snoozeCount++;
        instance.updateInstance(context.getContentResolver());
        AlarmNotifications.updateNotification(context, instance);
        // This is the same pending intent as the switch to missed set when the instance fired, so
        // that switch is replaced by the next ringing; the missed time is later computed from the
        // new 7:12.
        scheduleStateChange(context, instance.getAlarmTime(), instance, AlarmInstance.FIRED_STATE);
        if (showToast) {
            final Context appContext = context.getApplicationContext();
            // This runs off the main thread and a toast needs a looper, so it is posted to the
            // main looper with the application context; minutes is final so the lambda can read
            // it.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext,
                    appContext.getString(R.string.alarm_snoozed_toast, minutes), Toast.LENGTH_LONG).show());
        }
        updateNextAlarm(context);
    }

    /**
     * Deletes every instance of the alarm with its scheduled state change and notification.
     */
    public static void deleteAllInstances(Context context, long alarmId) {
        ContentResolver contentResolver = context.getContentResolver();
        // For each instance, its pending change and notification are removed before its row.
        for (AlarmInstance instance : AlarmInstance.getInstancesByAlarmId(contentResolver, alarmId)) {
            cancelStateChange(context, instance);
            AlarmNotifications.cancelNotification(context, instance);
            AlarmInstance.deleteInstance(contentResolver, instance.id);
        }
        updateNextAlarm(context);
    }

    /**
     * Tells the rest of the app that the next alarm may have changed, so that clocks and widgets
     * showing it refresh. The system learns it from the alarm clocks set with the AlarmManager.
     */
    public static void updateNextAlarm(Context context) {
        // setPackage keeps the broadcast inside this app.
        context.sendBroadcast(new Intent(NEXT_ALARM_CHANGED_ACTION).setPackage(context.getPackageName()));
    }
}
