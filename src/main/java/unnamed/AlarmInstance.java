/*
 * Maps one ring of an alarm between Java fields and a provider row. toContentValues and fromCursor
 * are inverses over the same column names: booleans become 1 and 0, an absent alarm id becomes SQL
 * null, and the ringtone is stored as its string form. The static getters all go through
 * getInstances, which hands each cursor row to fromCursor, while addInstance, updateInstance and
 * deleteInstance write through the provider helpers. Date and time are kept as separate fields and
 * are joined into a Calendar only when getAlarmTime is called.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.best.deskclock.provider.AlarmsProvider;

import java.util.Calendar;
import java.util.LinkedList;

/**
 * One ring of an {@link Alarm}: the date and time it rings, its state (one of the *_STATE values)
 * and the ringing settings copied from the alarm. Rows live under {@link #CONTENT_URI}.
 */
public final class AlarmInstance {
    public static final Uri CONTENT_URI = AlarmsProvider.INSTANCES_URI;
    /**
     * Marks an unset id in both id and alarmId; toContentValues never writes it, leaving _id out
     * and putting null for alarm_id.
     */
    public static final long INVALID_ID = -1;

    /** Waiting for its time. */
    public static final int SILENT_STATE = 0;
    /** Waiting for its time, which is near: its notification shows. */
    public static final int NOTIFICATION_STATE = 1;
    /** Snoozed: it rings again at its (moved) time. */
    public static final int SNOOZE_STATE = 2;
    /** Ringing. */
    public static final int FIRED_STATE = 3;
    /** It rang until it silenced itself, and nobody dismissed it. */
    public static final int MISSED_STATE = 4;
    /** Done with: dismissed while ringing or snoozed, or reset after being missed. */
    public static final int DISMISSED_STATE = 5;
    /** Dismissed by the user before its time. */
    public static final int PREDISMISSED_STATE = 6;

    /**
     * Stays INVALID_ID until addInstance or fromCursor sets it, and updateInstance finds the row
     * by this value, so an instance must be added or loaded before it is updated.
     */
    public long id = INVALID_ID;
    public int year;
    /**
     * Zero-based like Calendar.MONTH: March is stored as 2, which toString shows as 3.
     */
    public int month;
    public int day;
    public int hour;
    public int minute;
    public long alarmId = INVALID_ID;
    public int alarmState;
    public int snoozeCount;
    /** When the instance was dismissed, in milliseconds; 0 when it was not. */
    public long dismissTime;
    /**
     * Starts empty, but fromCursor sets null when the column is null, so readers check both.
     */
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

    /**
     * Rebuilds the time in the default time zone with seconds and milliseconds zeroed, so two
     * instances set to the same minute compare equal; each call returns a new Calendar.
     */
    public Calendar getAlarmTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Keeps only down to the minute, so 07:30:45 is stored as hour 7, minute 30.
     */
    public void setAlarmTime(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // Leaving _id out lets the provider assign a new id on insert.
        if (id != INVALID_ID) {
            values.put("_id", id);
        }
        values.put("year", year);
        values.put("month", month);
        values.put("day", day);
        values.put("hour", hour);
        values.put("minutes", minute);
        // Null rather than -1, so an instance without an alarm reads back as INVALID_ID in
        // fromCursor.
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

    /**
     * Reads the cursor's current row without moving the cursor. getColumnIndexOrThrow makes a
     * missing column throw IllegalArgumentException instead of reading the wrong one, and a
     * boolean is true only for a stored 1.
     */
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
        id = AlarmsProvider.insertRow(contentResolver, CONTENT_URI, toContentValues());
        return this;
    }

    public boolean updateInstance(ContentResolver contentResolver) {
        return AlarmsProvider.updateRow(contentResolver, CONTENT_URI, id, toContentValues());
    }

    /**
     * Static and by id, so a row can be removed without loading it first.
     */
    public static boolean deleteInstance(ContentResolver contentResolver, long instanceId) {
        return AlarmsProvider.deleteRow(contentResolver, CONTENT_URI, instanceId);
    }

    /**
     * @return the instance with the id, or null when there is none
     */
    public static AlarmInstance getInstance(ContentResolver contentResolver, long instanceId) {
        // Only the first row of the result is returned.
        LinkedList<AlarmInstance> instances = getInstances(contentResolver, "_id=?", String.valueOf(instanceId));
        return instances.isEmpty() ? null : instances.getFirst();
    }

    /**
     * @return the instances matching the selection, or all instances when it is null
     */
    public static LinkedList<AlarmInstance> getInstances(ContentResolver contentResolver, String selection, String... selectionArgs) {
        // AlarmsProvider.queryRows is given fromCursor to build one AlarmInstance per row.
        return AlarmsProvider.queryRows(contentResolver, CONTENT_URI, AlarmInstance::fromCursor, selection, selectionArgs);
    }

    public static LinkedList<AlarmInstance> getInstancesByAlarmId(ContentResolver contentResolver, long alarmId) {
        return getInstances(contentResolver, "alarm_id=?", String.valueOf(alarmId));
    }

    /**
     * Compares the stored alarm_state with the number given, so state is one of the *_STATE
     * values.
     */
    public static LinkedList<AlarmInstance> getInstancesByState(ContentResolver contentResolver, int state) {
        return getInstances(contentResolver, "alarm_state=?", String.valueOf(state));
    }

    /**
     * @return the alarm's instance that rings first, or null when it has none
     */
    public static AlarmInstance getNextUpcomingInstanceByAlarmId(ContentResolver contentResolver, long alarmId) {
        // Scans every instance of the alarm, whatever its state and whether or not its time has
        // passed, and keeps the earliest. before is strict, so on a tie the one met first stays:
        // times 08:00, 07:00, 07:00 give the first 07:00 instance.
        AlarmInstance next = null;
        for (AlarmInstance instance : getInstancesByAlarmId(contentResolver, alarmId)) {
            if (next == null || instance.getAlarmTime().before(next.getAlarmTime())) {
                next = instance;
            }
        }
        return next;
    }

    @Override
    public String toString() {
        return "AlarmInstance{id=" + id + ", alarmId=" + alarmId + ", state=" + alarmState + ", time=" + year + "-"
                + (month + 1) + "-" + day + " " + hour + ":" + minute + "}";
    }
}
