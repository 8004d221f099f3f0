package com.best.deskclock.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.best.deskclock.R;

import java.util.Calendar;

import unnamed.AlarmInstance;
import unnamed.AlarmNotifications;

/**
 * Moves alarm instances between their states: a change of state is sent to the alarm service
 * as an intent, now or at a time set with the AlarmManager.
 */
public final class AlarmStateManager {
    public static final String CHANGE_STATE_ACTION = "change_state";
    public static final String ALARM_STATE_EXTRA = "intent.extra.alarm.state";
    /** The service that carries out state changes. */
    public static final String ALARM_SERVICE_CLASS = "com.best.deskclock.alarms.AlarmService";
    /** The instance state at which an instance rings. */
    public static final int FIRED_STATE = 3;
    /** The instance state of a snoozed instance. */
    public static final int SNOOZE_STATE = 2;

    private AlarmStateManager() {
    }

    /**
     * @return an intent for the alarm service that moves the instance to newState; the tag
     *         tells apart pending intents of the same instance
     */
    public static Intent createStateChangeIntent(Context context, String tag, AlarmInstance instance, Integer newState) {
        Intent intent = new Intent(CHANGE_STATE_ACTION)
                .setClassName(context, ALARM_SERVICE_CLASS)
                .setData(Uri.withAppendedPath(AlarmInstance.CONTENT_URI, String.valueOf(instance.id)))
                .addCategory(tag);
        if (newState != null) {
            intent.putExtra(ALARM_STATE_EXTRA, newState.intValue());
        }
        return intent;
    }

    /**
     * Sets the AlarmManager to move the instance to newState at the given time.
     */
    public static void scheduleStateChange(Context context, Calendar time, AlarmInstance instance, int newState) {
        Intent intent = createStateChangeIntent(context, "ALARM_MANAGER", instance, newState);
        PendingIntent pendingIntent = PendingIntent.getService(context, instance.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(time.getTimeInMillis(), pendingIntent), pendingIntent);
    }

    /**
     * Cancels the state change set for the instance, if any.
     */
    public static void cancelStateChange(Context context, AlarmInstance instance) {
        Intent intent = createStateChangeIntent(context, "ALARM_MANAGER", instance, null);
        PendingIntent pendingIntent = PendingIntent.getService(context, instance.hashCode(), intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    /**
     * Sets the instance to ring at its time and shows its notification.
     */
    public static void registerInstance(Context context, AlarmInstance instance, boolean updateNextAlarm) {
        AlarmNotifications.updateNotification(context, instance);
        scheduleStateChange(context, instance.getAlarmTime(), instance, FIRED_STATE);
        if (updateNextAlarm) {
            updateNextAlarm(context);
        }
    }

    /**
     * Snoozes the instance: it rings again after the snooze length, and its notification shows
     * it snoozed. Call off the main thread, as it writes the database.
     *
     * @param showToast     true to tell the user how long the alarm is snoozed for
     * @param snoozeMinutes the snooze length, or null for the instance's own snooze length
     */
    public static void setSnoozeState(Context context, AlarmInstance instance, boolean showToast, Integer snoozeMinutes) {
        final int minutes = snoozeMinutes != null ? snoozeMinutes : instance.snoozeDuration;
        final Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutes);
        instance.setAlarmTime(time);
        instance.alarmState = SNOOZE_STATE;
        instance.snoozeCount++;
        instance.updateInstance(context.getContentResolver());
        AlarmNotifications.updateNotification(context, instance);
        scheduleStateChange(context, time, instance, FIRED_STATE);
        if (showToast) {
            final Context appContext = context.getApplicationContext();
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
        for (AlarmInstance instance : AlarmInstance.getInstancesByAlarmId(contentResolver, alarmId)) {
            cancelStateChange(context, instance);
            AlarmNotifications.cancelNotification(context, instance);
            AlarmInstance.deleteInstance(contentResolver, instance.id);
        }
        updateNextAlarm(context);
    }

    /**
     * Tells the rest of the system that the next alarm may have changed, so that clocks and
     * widgets showing it refresh.
     */
    public static void updateNextAlarm(Context context) {
        context.sendBroadcast(new Intent("com.best.deskclock.NEXT_ALARM_CHANGED").setPackage(context.getPackageName()));
    }
}
