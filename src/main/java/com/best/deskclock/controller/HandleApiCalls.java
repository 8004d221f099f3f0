/*
 * Each request is handled in onCreate, and the activity then finishes at once without showing
 * anything of its own. A request to set an alarm or a timer is checked for range, then stored,
 * scheduled and answered to the voice request; when the time or length is missing, a DeskClock
 * screen opens instead. Snooze and dismiss run on the disk executor because they read and write
 * the database. A dismiss with several ringing alarms hands off to AlarmSelectionActivity, which
 * calls back into dismissAlarm.
 */
package com.best.deskclock.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.text.format.DateFormat;

import androidx.appcompat.app.AppCompatActivity;

import com.best.deskclock.DeskClock;
import com.best.deskclock.R;
import com.best.deskclock.alarms.AlarmStateManager;
import com.best.deskclock.alarms.alarmselection.AlarmSelectionActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Alarm;
import unnamed.AlarmInstance;
import unnamed.AppController;
import unnamed.AppState;
import unnamed.AppExecutors;
import unnamed.DispatchRunnable2;
import unnamed.Logger;
import unnamed.Timer;
import unnamed.Weekdays;

/**
 * Receives the public clock intents (set an alarm, set a timer, show the alarms, snooze or dismiss
 * a ringing alarm) from the launcher shortcuts, voice assistants and other apps, and carries them
 * out, answering a voice request through AppController.
 */
public class HandleApiCalls extends AppCompatActivity {

    public static final Logger LOGGER = new Logger("HandleApiCalls");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // A null intent or action matches no branch, and the activity just finishes.
        final String action = intent == null ? null : intent.getAction();
        LOGGER.info("Received intent: " + action);
        if (AlarmClock.ACTION_SET_ALARM.equals(action)) {
            handleSetAlarm(intent);
        } else if (AlarmClock.ACTION_SHOW_ALARMS.equals(action)) {
            startActivity(new Intent(AlarmClock.ACTION_SHOW_ALARMS).setClass(this, DeskClock.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (AlarmClock.ACTION_SET_TIMER.equals(action)) {
            handleSetTimer(intent);
        } else if (AlarmClock.ACTION_SNOOZE_ALARM.equals(action)) {
            AppExecutors.diskIO.execute(new DispatchRunnable2(1, this));
        } else if (AlarmClock.ACTION_DISMISS_ALARM.equals(action)) {
            AppExecutors.diskIO.execute(this::dismissFiringAlarm);
        }
        // Work already handed to the executor carries on after the activity finishes.
        finish();
    }

    /**
     * Adds the alarm the intent describes (its hour, minutes, label and days) and turns it on; with
     * no hour the main screen asks the user for the time. An hour or minutes out of range is
     * refused.
     */
    private void handleSetAlarm(Intent intent) {
        // With no hour, DeskClock opens so the alarm can be set there.
        if (!intent.hasExtra(AlarmClock.EXTRA_HOUR)) {
            startActivity(new Intent(AlarmClock.ACTION_SET_ALARM).setClass(this, DeskClock.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        // The -1 only applies when no int is found, and it fails the range check; minutes default
        // to 0, so an hour of 7 alone gives 7:00.
        final int hour = intent.getIntExtra(AlarmClock.EXTRA_HOUR, -1);
        final int minutes = intent.getIntExtra(AlarmClock.EXTRA_MINUTES, 0);
        // Example: 24:00 or 7:60 is refused and answered as a voice failure, and no alarm is
        // stored.
        if (hour < 0 || hour > 23 || minutes < 0 || minutes > 59) {
            AppController.instance.notifyVoiceFailure(this, getString(R.string.invalid_time, hour, minutes));
            LOGGER.info("Illegal time: " + hour + ":" + minutes);
            return;
        }
        final Alarm alarm = new Alarm(hour, minutes);
        alarm.enabled = true;
        final String label = intent.getStringExtra(AlarmClock.EXTRA_MESSAGE);
        alarm.label = label == null ? "" : label;
        // Each day number in EXTRA_DAYS sets its bit; with no days given, the alarm has no
        // weekdays.
        Weekdays days = Weekdays.NONE;
        final ArrayList<Integer> extraDays = intent.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS);
        if (extraDays != null) {
            for (int day : extraDays) {
                days = days.setBit(day, true);
            }
        }
        alarm.daysOfWeek = days.getBits();
        // Without EXTRA_VIBRATE, the new Alarm's own vibrate value is kept.
        alarm.vibrate = intent.getBooleanExtra(AlarmClock.EXTRA_VIBRATE, alarm.vibrate);
        final Context context = getApplicationContext();
        // Adding the alarm gives it the id that scheduleAlarm needs, and both calls write the
        // database, so they run on the disk executor; the instance cannot be null here because the
        // alarm was turned on above.
        AppExecutors.diskIO.execute(() -> {
            Alarm.addAlarm(context.getContentResolver(), alarm);
            final AlarmInstance instance = AlarmStateManager.scheduleAlarm(context, alarm, true);
            AppController.instance.notifyVoiceSuccess(this, context.getString(R.string.alarm_is_set,
                    DateFormat.getTimeFormat(context).format(instance.getAlarmTime().getTime())));
            LOGGER.info("Created new alarm: " + alarm.id);
        });
        // Without EXTRA_SKIP_UI, the alarm list opens while the alarm is still being saved in the
        // background.
        if (!intent.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false)) {
            startActivity(new Intent(AlarmClock.ACTION_SHOW_ALARMS).setClass(this, DeskClock.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Adds a timer of the intent's length (1 s to 24 h) with its label and starts it; with no
     * length the timers open. A length out of range is refused.
     */
    private void handleSetTimer(Intent intent) {
        if (intent.hasExtra(AlarmClock.EXTRA_LENGTH)) {
            final int seconds = intent.getIntExtra(AlarmClock.EXTRA_LENGTH, 0);
            // The accepted range is 1 to 86400 seconds; a missing int also reads as 0 and is
            // refused.
            if (seconds < 1 || seconds > 24 * 60 * 60) {
                AppController.instance.notifyVoiceFailure(this, getString(R.string.invalid_timer_length, seconds));
                LOGGER.info("Invalid timer length: " + seconds);
                return;
            }
            final String label = intent.getStringExtra(AlarmClock.EXTRA_MESSAGE);
            // Example: 90 seconds becomes a timer of 90000 ms.
            final Timer timer = AppState.instance.addTimer(seconds * 1000L);
            // The label and the start are applied to the timer, and the result is saved with
            // updateTimer.
            AppState.instance.updateTimer(timer.setLabel(label == null ? "" : label).start());
            AppController.instance.notifyVoiceSuccess(this, getString(R.string.timer_is_started));
            LOGGER.info("Started timer: " + timer.id);
            if (intent.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false)) {
                return;
            }
        }
        // Reached when there is no length, or after a timer has started and EXTRA_SKIP_UI is
        // false.
        startActivity(new Intent(AlarmClock.ACTION_SHOW_TIMERS).setClass(this, DeskClock.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Dismisses the ringing alarm; when several ring, AlarmSelectionActivity lets the user choose.
     * Runs off the main thread.
     */
    private void dismissFiringAlarm() {
        final Context context = getApplicationContext();
        final List<AlarmInstance> firing = AlarmInstance.getInstancesByState(context.getContentResolver(),
                AlarmInstance.FIRED_STATE);
        // Only instances stored in the fired state count; snoozed ones are not dismissed here.
        if (firing.isEmpty()) {
            AppController.instance.notifyVoiceFailure(this, context.getString(R.string.no_firing_alarms));
            LOGGER.info("No firing alarms");
        } else if (firing.size() == 1) {
            dismissAlarm(this, firing.get(0));
        } else {
            // Only the ids are passed to the selection screen, as a long[] extra.
            final long[] ids = new long[firing.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = firing.get(i).id;
            }
            // NEW_TASK is needed because this starts an activity from the application context on a
            // background thread.
            startActivity(new Intent(context, AlarmSelectionActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(AlarmSelectionActivity.EXTRA_INSTANCE_IDS, ids));
        }
    }

    /**
     * Dismisses the instance and answers the voice request of the activity. Runs off the main
     * thread.
     */
    public static void dismissAlarm(Activity activity, AlarmInstance instance) {
        final Context context = activity.getApplicationContext();
        // setDismissState deletes the instance and moves its alarm on; the in-memory instance
        // still holds its time, which the answer below uses.
        AlarmStateManager.setDismissState(context, instance);
        AppController.instance.notifyVoiceSuccess(activity, context.getString(R.string.alarm_is_dismissed,
                DateFormat.getTimeFormat(context).format(instance.getAlarmTime().getTime())));
        LOGGER.info("Alarm dismissed: " + instance);
    }
}
