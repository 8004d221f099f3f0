package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * One ring of an {@link Alarm}: the date and time it rings, its state (2 snoozed, 3 firing, 4
 * missed ...) and the ringing settings copied from the alarm. Rows live under
 * {@link #CONTENT_URI}.
 */
public final class AlarmInstance {
    public static final Uri CONTENT_URI = Uri.parse("content://com.best.deskclock/instances");
    public static final long INVALID_ID = -1;

    public long id = INVALID_ID;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public long alarmId = INVALID_ID;
    public int alarmState;
    public int snoozeCount;
    /** When the instance was dismissed, in milliseconds; 0 when it was not. */
    public long dismissTime;
    public String label = "";
    public boolean vibrate;
    public boolean flash;
    public Uri ringtone;
    public boolean increasingVolume;
    public int snoozeDuration;
    public int crescendoDuration;
    public int alarmVolume;
    public int autoSilenceDuration;
    public int repeatLimit;
    public int dismissMode;

    public AlarmInstance() {
    }

    public AlarmInstance(Calendar calendar, long alarmId) {
        setAlarmTime(calendar);
        this.alarmId = alarmId;
    }

    public Calendar getAlarmTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public void setAlarmTime(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (id != INVALID_ID) {
            values.put("_id", id);
        }
        values.put("year", year);
        values.put("month", month);
        values.put("day", day);
        values.put("hour", hour);
        values.put("minutes", minute);
        values.put("alarm_id", alarmId == INVALID_ID ? null : alarmId);
        values.put("alarm_state", alarmState);
        values.put("snooze_count", snoozeCount);
        values.put("dismiss_time", dismissTime);
        values.put("label", label);
        values.put("vibrate", vibrate ? 1 : 0);
        values.put("flash", flash ? 1 : 0);
        values.put("ringtone", ringtone == null ? null : ringtone.toString());
        values.put("increasing_volume", increasingVolume ? 1 : 0);
        values.put("snooze_duration", snoozeDuration);
        values.put("crescendo_duration", crescendoDuration);
        values.put("alarm_volume", alarmVolume);
        values.put("auto_silence_duration", autoSilenceDuration);
        values.put("repeat_limit", repeatLimit);
        values.put("dismiss_mode", dismissMode);
        return values;
    }

    public static AlarmInstance fromCursor(Cursor c) {
        AlarmInstance instance = new AlarmInstance();
        instance.id = c.getLong(c.getColumnIndexOrThrow("_id"));
        instance.year = c.getInt(c.getColumnIndexOrThrow("year"));
        instance.month = c.getInt(c.getColumnIndexOrThrow("month"));
        instance.day = c.getInt(c.getColumnIndexOrThrow("day"));
        instance.hour = c.getInt(c.getColumnIndexOrThrow("hour"));
        instance.minute = c.getInt(c.getColumnIndexOrThrow("minutes"));
        int alarmIdColumn = c.getColumnIndexOrThrow("alarm_id");
        instance.alarmId = c.isNull(alarmIdColumn) ? INVALID_ID : c.getLong(alarmIdColumn);
        instance.alarmState = c.getInt(c.getColumnIndexOrThrow("alarm_state"));
        instance.snoozeCount = c.getInt(c.getColumnIndexOrThrow("snooze_count"));
        instance.dismissTime = c.getLong(c.getColumnIndexOrThrow("dismiss_time"));
        instance.label = c.getString(c.getColumnIndexOrThrow("label"));
        instance.vibrate = c.getInt(c.getColumnIndexOrThrow("vibrate")) == 1;
        instance.flash = c.getInt(c.getColumnIndexOrThrow("flash")) == 1;
        String ringtone = c.getString(c.getColumnIndexOrThrow("ringtone"));
        instance.ringtone = ringtone == null ? null : Uri.parse(ringtone);
        instance.increasingVolume = c.getInt(c.getColumnIndexOrThrow("increasing_volume")) == 1;
        instance.snoozeDuration = c.getInt(c.getColumnIndexOrThrow("snooze_duration"));
        instance.crescendoDuration = c.getInt(c.getColumnIndexOrThrow("crescendo_duration"));
        instance.alarmVolume = c.getInt(c.getColumnIndexOrThrow("alarm_volume"));
        instance.autoSilenceDuration = c.getInt(c.getColumnIndexOrThrow("auto_silence_duration"));
        instance.repeatLimit = c.getInt(c.getColumnIndexOrThrow("repeat_limit"));
        instance.dismissMode = c.getInt(c.getColumnIndexOrThrow("dismiss_mode"));
        return instance;
    }

    /**
     * Inserts the instance and takes the id the provider gave it.
     */
    public AlarmInstance addInstance(ContentResolver contentResolver) {
        Uri uri = contentResolver.insert(CONTENT_URI, toContentValues());
        if (uri != null) {
            id = ContentUris.parseId(uri);
        }
        return this;
    }

    public boolean updateInstance(ContentResolver contentResolver) {
        if (id == INVALID_ID) {
            return false;
        }
        return contentResolver.update(ContentUris.withAppendedId(CONTENT_URI, id), toContentValues(), null, null) == 1;
    }

    public static boolean deleteInstance(ContentResolver contentResolver, long instanceId) {
        if (instanceId == INVALID_ID) {
            return false;
        }
        return contentResolver.delete(ContentUris.withAppendedId(CONTENT_URI, instanceId), "", null) == 1;
    }

    /**
     * @return the instances matching the selection, or all instances when it is null
     */
    public static LinkedList<AlarmInstance> getInstances(ContentResolver contentResolver, String selection, String... selectionArgs) {
        LinkedList<AlarmInstance> result = new LinkedList<>();
        try (Cursor cursor = contentResolver.query(CONTENT_URI, null, selection, selectionArgs, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    result.add(fromCursor(cursor));
                }
            }
        }
        return result;
    }

    public static LinkedList<AlarmInstance> getInstancesByAlarmId(ContentResolver contentResolver, long alarmId) {
        return getInstances(contentResolver, "alarm_id=?", String.valueOf(alarmId));
    }
}
