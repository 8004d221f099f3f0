/*
 * Holds one alarm's settings as public fields, maps them to and from the provider's columns, and
 * works out when the alarm next rings. getNextAlarmTime is the core: a specified date still ahead
 * wins; otherwise the time is placed today or tomorrow and then moved forward to the next repeat
 * day. isRepeating and createInstanceAfter build on that result. Parcelling reuses the column
 * mapping: writeToParcel writes the ContentValues, and CREATOR turns them back into a one-row
 * cursor for fromCursor. The static helpers wrap AlarmsProvider's row calls, and addAlarm and
 * updateAlarm stamp the times before writing.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.best.deskclock.provider.AlarmsProvider;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * An alarm as the user set it up: its time, repeat days and how it rings. Rows live in the app's
 * content provider under {@link #CONTENT_URI}; each enabled alarm has an {@link AlarmInstance}
 * for its next ring.
 */
public final class Alarm implements Parcelable {
    public static final Uri CONTENT_URI = AlarmsProvider.CONTENT_URI;
    /**
     * The id of an alarm that has not been inserted yet. toContentValues leaves "_id" out while
     * the id holds this value, so the provider assigns a new one.
     */
    public static final long INVALID_ID = -1;

    public long id = INVALID_ID;
    public boolean enabled;
    public int hour;
    public int minutes;
    /** Repeat days as a bit mask, bit 0 for Monday to bit 6 for Sunday ({@link Weekdays}); 0 rings once. */
    public int daysOfWeek;
    /**
     * The date of an alarm that rings once on that date (month 0 for January, as in
     * {@link Calendar}); year 0 when it has none.
     */
    public int year;
    public int month;
    public int day;
    /**
     * The last day of a date range that starts on the date above (same form), on each day of
     * which the alarm rings; endYear 0 when it has none.
     */
    public int endYear;
    public int endMonth;
    public int endDay;
    /**
     * Starts empty rather than null, but fromCursor copies the column as it is, so a loaded alarm
     * can still carry null; the editor's label row checks for both.
     */
    public String label = "";
    /** Whether the label is shared with the remote devices too. */
    public boolean syncLabel;
    /** The vibration pattern's name (see FragmentUtils.toPattern), or null for the default. */
    public String pattern;
    /**
     * A new alarm vibrates unless the user turns vibration off.
     */
    public boolean vibrate = true;
    public boolean flash;
    public Uri ringtone;
    public boolean deleteAfterUse;
    public boolean increasingVolume;
    /** Minutes of one snooze. */
    public int snoozeDuration = 10;
    /** Seconds over which the volume rises when increasingVolume is on. */
    public int crescendoDuration;
    /**
     * The editor treats any negative value as the default volume, and its Default button sends -1.
     */
    public int alarmVolume = -1;
    /** Seconds after which a ringing alarm stops by itself (as the settings dialog gives them); -1 never, -2 at the end of the ringtone. */
    public int autoSilenceDuration = 600;
    /**
     * The editor treats any negative value as no limit and offers -1 to 10.
     */
    public int repeatLimit = -1;
    public int dismissMode;
    /** Snoozes taken since the alarm last rang; 0 when it is not snoozed. */
    public int snoozeCount;
    /** Whether the alarm is shared with the remote devices, and its id there (may be blank). */
    public boolean syncEnabled;
    public String syncId;

    /** State code, and active and pending flags, set by an AlarmCallback (EventWrapper 3, 4, other). */
    public int state;
    public boolean active;
    public boolean pending;
    /** Position in the user's manual order of the alarm list. */
    public int sortOrder;
    /** When the alarm was created and last changed, in ms since the epoch. */
    public long createdTime;
    public long modifiedTime;
    /** The duration the alarm editor's duration picker sets, in minutes (not stored yet). */
    public int durationMinutes;
    /** The ids of the tags of an alarm being deleted, to link again if it is put back; not stored. */
    public List<Long> tagIds;

    public Alarm() {
    }

    /**
     * Sets only the time. Every other field keeps its default: disabled, no repeat days, no date,
     * a 10-minute snooze, vibration on and no id.
     */
    public Alarm(int hour, int minutes) {
        this.hour = hour;
        this.minutes = minutes;
    }

    /**
     * @return true when the alarm is stored, so it has an id
     */
    public boolean isValid() {
        return id != INVALID_ID;
    }

    public boolean isSnoozed() {
        return snoozeCount > 0;
    }

    /**
     * The flag only counts for an alarm without repeat days. A repeating alarm with the flag set
     * is still kept after it rings.
     */
    public boolean isDeleteAfterUse() {
        return deleteAfterUse && daysOfWeek == 0;
    }

    /**
     * @return true when the alarm rings once, on its date
     */
    public boolean isSpecifiedDate() {
        // A year above 0 is the only marker of a date. Because repeat days take precedence, an
        // alarm with any day bit set never counts as dated, even when year is still set.
        return year > 0 && daysOfWeek == 0;
    }

    /**
     * @return true when the alarm rings on each day of a date range
     */
    public boolean hasDateRange() {
        // Needs both an end year and a start date that counts, so setting repeat days also turns a
        // range off.
        return endYear > 0 && isSpecifiedDate();
    }

    /**
     * @return true when the alarm rings again after the given moment: on one of its days, or on a
     *         later day of its date range
     */
    public boolean isRepeating(Calendar after) {
        // Example: a range of 3 to 5 March at 7:00 gives an end of 5 March 7:00. A next ring at 5
        // March 7:00 is not after the end, so the alarm still repeats; a next ring on 6 March
        // would not be.
        if (hasDateRange()) {
            Calendar end = Calendar.getInstance(after.getTimeZone());
            // clear() zeroes the seconds and milliseconds, so the end falls exactly on the alarm's
            // minute and the comparison is exact.
            end.clear();
            end.set(endYear, endMonth, endDay, hour, minutes, 0);
            return !getNextAlarmTime(after).after(end);
        }
        // Without a range, only the repeat days decide, whatever date the alarm holds.
        return Weekdays.fromBits(daysOfWeek).isRepeating();
    }

    /**
     * @return the first time after the given moment at which this alarm rings: on its date when it
     *         has one still ahead, else on its next repeat day, else today or tomorrow
     */
    public Calendar getNextAlarmTime(Calendar after) {
        // Uses the same time zone as the given moment, so hour and minutes are read in the
        // caller's zone.
        Calendar next = Calendar.getInstance(after.getTimeZone());
        if (isSpecifiedDate()) {
            // Clears the current time's fields, so only the date and time set next count.
            next.clear();
            next.set(year, month, day, hour, minutes, 0);
            // The date must be strictly after the given moment. A date at or before it falls
            // through to the daily rule below, as the comment says.
            if (next.after(after)) {
                return next;
            }
            // A date that has passed rings like an alarm without one.
        }
        // Starts from the given moment's day and replaces only the time of day.
        next.setTimeInMillis(after.getTimeInMillis());
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, minutes);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // Example: at 8:30 an alarm for 7:00 gives today at 7:00. That is not after 8:30, so the
        // result becomes tomorrow at 7:00. An exactly equal time also moves a day, so the result
        // is never the given moment itself.
        if (!next.after(after)) {
            next.add(Calendar.DAY_OF_YEAR, 1);
        }
        // The distance is measured from the candidate day, so when today's time has passed the
        // search for a repeat day starts at tomorrow. A distance of 0 or less keeps the candidate
        // day.
        int distance = Weekdays.fromBits(daysOfWeek).getDistanceToNextDay(next);
        if (distance > 0) {
            next.add(Calendar.DAY_OF_YEAR, distance);
        }
        return next;
    }

    /**
     * @return a new, unsaved instance of this alarm for its next ring after the given moment
     */
    public AlarmInstance createInstanceAfter(Calendar after) {
        // The instance gets the ring time and this alarm's id, and the ringing settings are copied
        // field by field. Fields not listed here, such as pattern, syncLabel, the days and the
        // dates, stay only on the alarm.
        AlarmInstance instance = new AlarmInstance(getNextAlarmTime(after), id);
        instance.label = label;
        instance.vibrate = vibrate;
        instance.flash = flash;
        instance.ringtone = ringtone;
        instance.increasingVolume = increasingVolume;
        instance.snoozeDuration = snoozeDuration;
        instance.crescendoDuration = crescendoDuration;
        instance.alarmVolume = alarmVolume;
        instance.autoSilenceDuration = autoSilenceDuration;
        instance.repeatLimit = repeatLimit;
        instance.dismissMode = dismissMode;
        return instance;
    }

    /**
     * The column names here must match the ones fromCursor reads. fromCursor throws on a missing
     * column, so a column added here must be added there and to the provider's table too.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // Leaving "_id" out of an insert lets the provider give the row a new id.
        if (id != INVALID_ID) {
            values.put("_id", id);
        }
        values.put("enabled", enabled ? 1 : 0);
        values.put("hour", hour);
        values.put("minutes", minutes);
        values.put("daysofweek", daysOfWeek);
        values.put("year", year);
        values.put("month", month);
        values.put("day", day);
        values.put("end_year", endYear);
        values.put("end_month", endMonth);
        values.put("end_day", endDay);
        values.put("label", label);
        values.put("sync_label", syncLabel ? 1 : 0);
        values.put("vibration_pattern", pattern);
        values.put("vibrate", vibrate ? 1 : 0);
        values.put("flash", flash ? 1 : 0);
        // The Uri is stored as its string. A null ringtone stays null, so fromCursor gives back
        // null.
        values.put("ringtone", ringtone == null ? null : ringtone.toString());
        values.put("delete_after_use", deleteAfterUse ? 1 : 0);
        values.put("increasing_volume", increasingVolume ? 1 : 0);
        values.put("snooze_duration", snoozeDuration);
        values.put("crescendo_duration", crescendoDuration);
        values.put("alarm_volume", alarmVolume);
        values.put("auto_silence_duration", autoSilenceDuration);
        values.put("repeat_limit", repeatLimit);
        values.put("dismiss_mode", dismissMode);
        values.put("snooze_count", snoozeCount);
        values.put("sync_enabled", syncEnabled ? 1 : 0);
        values.put("sync_id", syncId);
        values.put("sort_order", sortOrder);
        values.put("created_time", createdTime);
        values.put("modified_time", modifiedTime);
        return values;
    }

    public static Alarm fromCursor(Cursor c) {
        Alarm alarm = new Alarm();
        // getColumnIndexOrThrow makes a missing column throw instead of reading from the wrong
        // index. Booleans are stored as 1 or 0, and any value other than 1 reads as false.
        alarm.id = c.getLong(c.getColumnIndexOrThrow("_id"));
        alarm.enabled = c.getInt(c.getColumnIndexOrThrow("enabled")) == 1;
        alarm.hour = c.getInt(c.getColumnIndexOrThrow("hour"));
        alarm.minutes = c.getInt(c.getColumnIndexOrThrow("minutes"));
        alarm.daysOfWeek = c.getInt(c.getColumnIndexOrThrow("daysofweek"));
        alarm.year = c.getInt(c.getColumnIndexOrThrow("year"));
        alarm.month = c.getInt(c.getColumnIndexOrThrow("month"));
        alarm.day = c.getInt(c.getColumnIndexOrThrow("day"));
        alarm.endYear = c.getInt(c.getColumnIndexOrThrow("end_year"));
        alarm.endMonth = c.getInt(c.getColumnIndexOrThrow("end_month"));
        alarm.endDay = c.getInt(c.getColumnIndexOrThrow("end_day"));
        // A null column gives a null label, not the field's empty default.
        alarm.label = c.getString(c.getColumnIndexOrThrow("label"));
        alarm.syncLabel = c.getInt(c.getColumnIndexOrThrow("sync_label")) == 1;
        alarm.pattern = c.getString(c.getColumnIndexOrThrow("vibration_pattern"));
        alarm.vibrate = c.getInt(c.getColumnIndexOrThrow("vibrate")) == 1;
        alarm.flash = c.getInt(c.getColumnIndexOrThrow("flash")) == 1;
        // The ringtone is parsed back from its string only when one is stored.
        String ringtone = c.getString(c.getColumnIndexOrThrow("ringtone"));
        alarm.ringtone = ringtone == null ? null : Uri.parse(ringtone);
        alarm.deleteAfterUse = c.getInt(c.getColumnIndexOrThrow("delete_after_use")) == 1;
        alarm.increasingVolume = c.getInt(c.getColumnIndexOrThrow("increasing_volume")) == 1;
        alarm.snoozeDuration = c.getInt(c.getColumnIndexOrThrow("snooze_duration"));
        alarm.crescendoDuration = c.getInt(c.getColumnIndexOrThrow("crescendo_duration"));
        alarm.alarmVolume = c.getInt(c.getColumnIndexOrThrow("alarm_volume"));
        alarm.autoSilenceDuration = c.getInt(c.getColumnIndexOrThrow("auto_silence_duration"));
        alarm.repeatLimit = c.getInt(c.getColumnIndexOrThrow("repeat_limit"));
        alarm.dismissMode = c.getInt(c.getColumnIndexOrThrow("dismiss_mode"));
        alarm.snoozeCount = c.getInt(c.getColumnIndexOrThrow("snooze_count"));
        alarm.syncEnabled = c.getInt(c.getColumnIndexOrThrow("sync_enabled")) == 1;
        alarm.syncId = c.getString(c.getColumnIndexOrThrow("sync_id"));
        alarm.sortOrder = c.getInt(c.getColumnIndexOrThrow("sort_order"));
        alarm.createdTime = c.getLong(c.getColumnIndexOrThrow("created_time"));
        alarm.modifiedTime = c.getLong(c.getColumnIndexOrThrow("modified_time"));
        return alarm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the stored columns, the id among them. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ContentValues values = toContentValues();
        // Puts the id in even when it is INVALID_ID, which toContentValues leaves out. fromCursor
        // requires "_id", so an unsaved alarm comes back from the parcel with -1.
        values.put("_id", id);
        values.writeToParcel(dest, flags);
    }

    /** Reads the columns that writeToParcel wrote, as fromCursor reads a row. */
    public static final Creator<Alarm> CREATOR = new Creator<>() {
        @Override
        public Alarm createFromParcel(Parcel source) {
            ContentValues values = ContentValues.CREATOR.createFromParcel(source);
            // The parcel's keys become the cursor's columns, so fromCursor finds each field by
            // name, whatever order the keys come in.
            String[] columns = values.keySet().toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(columns, 1);
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : columns) {
                row.add(column, values.get(column));
            }
            // A new cursor is positioned before its first row. Without moveToFirst, fromCursor's
            // reads would fail.
            cursor.moveToFirst();
            return fromCursor(cursor);
        }

        @Override
        public Alarm[] newArray(int size) {
            return new Alarm[size];
        }
    };

    /**
     * Inserts the alarm, stamped with its creation time, and takes the id the provider gave it.
     */
    public static Alarm addAlarm(ContentResolver contentResolver, Alarm alarm) {
        // modifiedTime is stamped first, so a new alarm gets equal created and modified times. An
        // alarm that already has a created time keeps it.
        alarm.modifiedTime = System.currentTimeMillis();
        if (alarm.createdTime == 0) {
            alarm.createdTime = alarm.modifiedTime;
        }
        // The alarm object is changed in place, and the same object is returned with the id that
        // insertRow gave.
        alarm.id = AlarmsProvider.insertRow(contentResolver, CONTENT_URI, alarm.toContentValues());
        return alarm;
    }

    /**
     * Writes the alarm, stamped with the time of the change.
     *
     * @return true when the row of this alarm was found and written
     */
    public boolean updateAlarm(ContentResolver contentResolver) {
        // modifiedTime is stamped on the object even when no row is found.
        modifiedTime = System.currentTimeMillis();
        return AlarmsProvider.updateRow(contentResolver, CONTENT_URI, id, toContentValues());
    }

    /**
     * Deletes the alarm; its instances and tag links go with it.
     */
    public static boolean deleteAlarm(ContentResolver contentResolver, long alarmId) {
        return AlarmsProvider.deleteRow(contentResolver, CONTENT_URI, alarmId);
    }

    /**
     * @return the alarm with the id, or null when there is none
     */
    public static Alarm getAlarm(ContentResolver contentResolver, long alarmId) {
        // The id is passed as a selection argument rather than built into the selection.
        LinkedList<Alarm> alarms = getAlarms(contentResolver, "_id=?", String.valueOf(alarmId));
        return alarms.isEmpty() ? null : alarms.getFirst();
    }

    /**
     * @return the alarms matching the selection, or all alarms when it is null
     */
    public static LinkedList<Alarm> getAlarms(ContentResolver contentResolver, String selection, String... selectionArgs) {
        // Each row the query returns is turned into an Alarm by fromCursor, in the order the
        // provider gives them.
        return AlarmsProvider.queryRows(contentResolver, CONTENT_URI, Alarm::fromCursor, selection, selectionArgs);
    }
}
