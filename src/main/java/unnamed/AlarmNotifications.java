/*
 * Builds and posts notifications for alarm instances. updateNotification is the one call that
 * keeps an instance's notification in step with its state: it posts a low-importance snooze notice
 * or cancels it. buildFiringNotification only builds the ringing notification, whose actions send
 * state changes through AlarmStateManager, and leaves posting it to its caller. Both key an
 * instance's notification and pending intents on getNotificationId, so a later post or cancel for
 * the same instance replaces or removes the earlier one.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.text.format.DateFormat;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.best.deskclock.R;
import com.best.deskclock.alarms.AlarmActivity;
import com.best.deskclock.alarms.AlarmStateManager;

/**
 * The notifications of alarm instances: a snoozed instance (state 2) shows when it rings again;
 * a ringing one shows the notification of the alarm service (buildFiringNotification); an
 * instance in any other state shows none here.
 */
public final class AlarmNotifications {
    public static final String CHANNEL_ID = "alarm_upcoming_channel";
    public static final String FIRING_CHANNEL_ID = "alarm_firing_channel";
    /** The id of the ringing alarm's notification, apart from the ids of the instances. */
    public static final int FIRING_NOTIFICATION_ID = Integer.MAX_VALUE;

    private AlarmNotifications() {
    }

    /**
     * @return the notification id of the instance, one per instance
     */
    public static int getNotificationId(AlarmInstance instance) {
        return (int) instance.id;
    }

    public static void cancelNotification(Context context, AlarmInstance instance) {
        NotificationManagerCompat.from(context).cancel(getNotificationId(instance));
    }

    /**
     * Shows, replaces or removes the notification of the instance to match its state.
     */
    public static void updateNotification(Context context, AlarmInstance instance) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Any state but snoozed, or notifications turned off, removes the instance's notice, so
        // one call serves every state change.
        if (instance.alarmState != 2 || !manager.areNotificationsEnabled()) {
            manager.cancel(getNotificationId(instance));
            return;
        }
        // The channel is created on each post so that it exists before the first notify; creating
        // it again with the same id does not change its importance.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Alarms", NotificationManager.IMPORTANCE_LOW));
        // Formatted with the user's 12- or 24-hour setting.
        String time = DateFormat.getTimeFormat(context).format(instance.getAlarmTime().getTime());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .setContentTitle(instance.label == null || instance.label.isEmpty() ? "Alarm" : instance.label)
                .setContentText("Snoozing until " + time)
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_ALARM);
        try {
            manager.notify(getNotificationId(instance), builder.build());
        } catch (SecurityException e) {
            // The notification permission was taken away.
            AlarmLog.error("Cannot post the alarm notification: " + e);
        }
    }

    /**
     * @return the notification of the ringing instance: its full-screen intent shows AlarmActivity
     *         over the lock screen, and its actions snooze or dismiss the instance
     */
    public static Notification buildFiringNotification(Context context, AlarmInstance instance) {
        NotificationManagerCompat.from(context).createNotificationChannel(new NotificationChannelCompat.Builder(
                FIRING_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH).setName(context.getString(R.string.menu_alarm)).build());
        final int id = getNotificationId(instance);
        // FLAG_UPDATE_CURRENT puts this instance's current extras into an existing matching
        // pending intent; FLAG_IMMUTABLE stops senders from filling in the intent.
        final int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // An activity and a broadcast pending intent are kept apart even though they share the
        // request code id.
        final PendingIntent screen = PendingIntent.getActivity(context, id, AlarmActivity.createIntent(context, instance), flags);
        final PendingIntent snooze = PendingIntent.getBroadcast(context, id, AlarmStateManager.createStateChangeIntent(
                context, "SNOOZE_TAG", instance, AlarmInstance.SNOOZE_STATE), flags);
        final PendingIntent dismiss = PendingIntent.getBroadcast(context, id, AlarmStateManager.createStateChangeIntent(
                context, "DISMISS_TAG", instance, AlarmInstance.DISMISSED_STATE), flags);
        return new NotificationCompat.Builder(context, FIRING_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .setContentTitle(instance.label == null || instance.label.isEmpty() ? context.getString(R.string.menu_alarm) : instance.label)
                .setContentText(DateFormat.getTimeFormat(context).format(instance.getAlarmTime().getTime()))
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(screen)
                .setFullScreenIntent(screen, true)
                .addAction(0, context.getString(R.string.alarm_alert_snooze_text), snooze)
                .addAction(0, context.getString(R.string.alarm_alert_dismiss_text), dismiss)
                .build();
    }
}
