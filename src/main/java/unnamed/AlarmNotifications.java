package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.text.format.DateFormat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * The notifications of alarm instances: a snoozed instance (state 2) shows when it rings again;
 * an instance in any other state shows none here.
 */
public final class AlarmNotifications {
    public static final String CHANNEL_ID = "alarm_upcoming_channel";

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
        if (instance.alarmState != 2 || !manager.areNotificationsEnabled()) {
            manager.cancel(getNotificationId(instance));
            return;
        }
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Alarms", NotificationManager.IMPORTANCE_LOW));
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
}
