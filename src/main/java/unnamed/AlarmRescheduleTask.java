/*
 * Runs one of two jobs chosen by kind. With kind 0 the owner is an AlarmNotifier and the alarm an
 * Alarm. The alarm row is saved first. Then either its existing instances are rewritten with the
 * alarm's current settings (repeatAll), or all instances are deleted and an enabled alarm gets one
 * new instance after now. When notifyResult is set and a time is found, a toast task with that
 * time is posted to the main handler. Any other kind clears an AtomicBoolean and forwards both
 * flags to PlaybackShortcutManager.acquireWakeLock through a ChipGroupController's owner.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;

import com.best.deskclock.alarms.AlarmStateManager;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AlarmRescheduleTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object alarm;
    /**
     * For kind 0, repeatAll chooses in-place update over delete-and-recreate, and notifyResult
     * chooses whether a toast is posted. For any other kind both are passed unchanged to
     * acquireWakeLock.
     */
    public final boolean repeatAll;
    public final boolean notifyResult;

    public AlarmRescheduleTask(Object owner, Object alarm, boolean repeatAll, boolean notifyResult, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.alarm = alarm;
        this.repeatAll = repeatAll;
        this.notifyResult = notifyResult;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean notifyResult = this.notifyResult;
        boolean repeatAll = this.repeatAll;
        Object alarmObj = this.alarm;
        Object ownerObj = this.owner;
        switch (kind) {
            case 0 :
                AlarmNotifier notifier = (AlarmNotifier) ownerObj;
                Alarm alarm = (Alarm) alarmObj;
                Context context = (Context) notifier.context;
                ContentResolver contentResolver = context.getContentResolver();
                // The alarm row is saved before any instance is read, deleted or created, so the
                // alarm and its instances are persisted from the same in-memory settings.
                alarm.updateAlarm(contentResolver);
                long alarmId = alarm.id;
                AlarmInstance newInstance = null;
                Long time = null;
                if (repeatAll) {
                    // Update the existing instances in place with the alarm's current settings
                    for (AlarmInstance oldInstance : (LinkedList<AlarmInstance>) AlarmInstance.getInstancesByAlarmId(contentResolver, alarmId)) {
                        // The new object keeps the old row's id, date, time, state, snooze count
                        // and dismiss time but takes every ringing setting from the alarm.
                        // updateInstance then overwrites the row with the same id.
                        AlarmInstance instance = new AlarmInstance();
                        instance.id = oldInstance.id;
                        instance.year = oldInstance.year;
                        instance.month = oldInstance.month;
                        instance.day = oldInstance.day;
                        instance.hour = oldInstance.hour;
                        instance.minute = oldInstance.minute;
                        instance.alarmId = oldInstance.alarmId;
                        int state = oldInstance.alarmState;
                        instance.alarmState = state;
                        instance.snoozeCount = oldInstance.snoozeCount;
                        instance.dismissTime = oldInstance.dismissTime;
                        instance.label = alarm.label;
                        instance.flash = alarm.flash;
                        instance.ringtone = alarm.ringtone;
                        instance.increasingVolume = alarm.increasingVolume;
                        instance.vibrate = alarm.vibrate;
                        instance.snoozeDuration = alarm.snoozeDuration;
                        instance.crescendoDuration = alarm.crescendoDuration;
                        instance.alarmVolume = alarm.alarmVolume;
                        instance.autoSilenceDuration = alarm.autoSilenceDuration;
                        instance.repeatLimit = alarm.repeatLimit;
                        instance.dismissMode = alarm.dismissMode;
                        // A missed alarm is dismissed and its notification cancelled before the row
                        // is written.
                        if (state == AlarmInstance.MISSED_STATE) {
                            AlarmLog.info("Minor update: resetting missed alarm " + oldInstance.id);
                            instance.alarmState = AlarmInstance.DISMISSED_STATE;
                            AlarmNotifications.cancelNotification(context, instance);
                        }
                        instance.updateInstance(contentResolver);
                        AlarmNotifications.updateNotification(context, instance);
                        // Only the first instance's time is kept for the toast. Later iterations
                        // skip this because time is no longer null.
                        if (notifyResult && time == null) {
                            time = Long.valueOf(instance.getAlarmTime().getTimeInMillis());
                        }
                    }
                    if (notifyResult && time != null) {
                        // The toast task gets kind 0 on this in-place path and kind 1 on the
                        // recreate path below. If the alarm has no instances, time stays null and
                        // nothing is posted.
                        AppExecutors.mainHandler.post(new AlarmTimeToastTask(notifier, time.longValue(), 0));
                        break;
                    }
                } else {
                    // Existing instances are removed before any new one is made. A disabled alarm
                    // gets no new instance, so newInstance stays null and no toast follows.
                    AlarmStateManager.deleteAllInstances(context, alarmId);
                    if (alarm.enabled) {
                        // The new instance is the alarm's next occurrence after the current time.
                        // It is stored first, then registered with the state manager.
                        newInstance = alarm.createInstanceAfter(Calendar.getInstance());
                        newInstance.addInstance(context.getContentResolver());
                        AlarmStateManager.registerInstance(context, newInstance, true);
                    }
                    if (notifyResult && newInstance != null) {
                        // A pending label, when set, redirects the toast to the soonest future
                        // instance carrying that label. It is cleared before the query, so it
                        // applies to one run only.
                        String label = (String) notifier.pendingLabel;
                        if (label != null) {
                            notifier.pendingLabel = null;
                            List<AlarmInstance> instances = AlarmInstance.getInstances(contentResolver, "label=?", label);
                            long currentTimeMillis = System.currentTimeMillis();
                            // Pick the earliest instance with this label that is still in the future
                            AlarmInstance nextInstance = null;
                            for (AlarmInstance candidate : instances) {
                                long timeInMillis = candidate.getAlarmTime().getTimeInMillis();
                                // A candidate is kept only if it is strictly after now and earlier
                                // than the best so far. For example, with now 1000 and times 900,
                                // 1500 and 1200, the result is 1200. If none qualifies, time stays
                                // null and no toast is posted.
                                if (timeInMillis > currentTimeMillis && (nextInstance == null || timeInMillis < nextInstance.getAlarmTime().getTimeInMillis())) {
                                    nextInstance = candidate;
                                }
                            }
                            if (nextInstance != null) {
                                time = Long.valueOf(nextInstance.getAlarmTime().getTimeInMillis());
                            }
                        } else {
                            // Without a pending label, the toast reports the instance just
                            // created.
                            time = Long.valueOf(newInstance.getAlarmTime().getTimeInMillis());
                        }
                        if (time != null) {
                            AppExecutors.mainHandler.post(new AlarmTimeToastTask(notifier, time.longValue(), 1));
                            break;
                        }
                    }
                }
                break;
            default :
                // Any kind other than 0 casts owner to ChipGroupController and alarm to
                // AtomicBoolean. Building the task with mismatched objects fails here with
                // ClassCastException.
                ChipGroupController controller = (ChipGroupController) ownerObj;
                ((AtomicBoolean) alarmObj).set(false);
                PlaybackShortcutManager.acquireWakeLock((PlaybackShortcutManager) controller.owner, repeatAll, notifyResult);
                break;
        }
    }
}
