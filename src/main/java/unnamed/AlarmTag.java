/*
 * Reads and writes alarm tags through a ContentResolver, along with the link rows that attach tags
 * to alarms. A tag is built either locally, with id -1 meaning it is not stored yet, or from a
 * cursor whose columns follow COLUMNS. save inserts the tag and keeps the id the provider returns,
 * and update then rewrites that row. The lookup methods query the link table by alarm id or by tag
 * id, and getTagsForAlarm chains a link lookup with one tag query per linked id.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.Iterator;
import java.util.LinkedList;

import static com.best.deskclock.provider.AlarmsProvider.TAGS_URI;

public final class AlarmTag {
    /**
     * Projection order matters: the cursor constructor reads by position, so _id must stay at
     * index 0, name at 1 and so on up to updated_at at 5.
     */
    public static final String[] COLUMNS = {"_id", "name", "color", "ringtone_uri", "created_at", "updated_at"};
    public final String ringtoneUri;
    public final long createdAt;
    /**
     * -1 marks a tag with no row yet; in that state toContentValues leaves _id out and update does
     * nothing.
     */
    public long tagId;
    public String name;
    public int color;
    public long updatedAt;

    /**
     * Both timestamps come from a single clock read, so a new tag starts with createdAt equal to
     * updatedAt and with no ringtone.
     */
    public AlarmTag(String name, int color) {
        this.tagId = -1L;
        this.name = "";
        this.color = 0;
        this.ringtoneUri = null;
        long currentTimeMillis = System.currentTimeMillis();
        this.createdAt = currentTimeMillis;
        this.updatedAt = currentTimeMillis;
        this.name = name;
        this.color = color;
    }

    /**
     * Expects the cursor to be positioned on a row already; a null ringtone column stays null
     * instead of being read as a string.
     */
    public AlarmTag(Cursor cursor) {
        this.tagId = cursor.getLong(0);
        this.name = cursor.getString(1);
        this.color = cursor.getInt(2);
        this.ringtoneUri = cursor.isNull(3) ? null : cursor.getString(3);
        this.createdAt = cursor.getLong(4);
        this.updatedAt = cursor.getLong(5);
    }

    /**
     * Nothing here checks for an existing link, so a repeated call sends a second insert for the
     * same pair.
     */
    public static void addTagToAlarm(ContentResolver contentResolver, long alarmId, long tagId) {
        ContentValues contentValues = new ContentValues(2);
        contentValues.put("alarm_id", Long.valueOf(alarmId));
        contentValues.put("tag_id", Long.valueOf(tagId));
        contentResolver.insert(AlarmTagLinks.CONTENT_URI, contentValues);
    }

    /**
     * Returns the ids of alarms linked to the tag, in cursor order; a null cursor yields an empty
     * list.
     */
    public static LinkedList getAlarmIdsForTag(ContentResolver contentResolver, long tagId) {
        LinkedList linkedList = new LinkedList();
        Cursor query = contentResolver.query(AlarmTagLinks.CONTENT_URI, new String[]{"alarm_id"}, "tag_id=?", new String[]{String.valueOf(tagId)}, null);
        if (query != null) {
            try {
                while (query.moveToNext()) {
                    linkedList.add(Long.valueOf(query.getLong(0)));
                }
            } catch (Throwable error) {
                // On any failure while reading, the cursor is closed before the error is rethrown,
                // and a failure from close is attached as suppressed so that the first error is
                // the one that surfaces.
                try {
                    query.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
        }
        // Reached only after a normal read, so each path closes the cursor exactly once.
        if (query != null) {
            query.close();
        }
        return linkedList;
    }

    /**
     * Mirror of getAlarmIdsForTag with the columns swapped: filters on alarm_id and collects
     * tag_id.
     */
    public static LinkedList getTagIdsForAlarm(ContentResolver contentResolver, long alarmId) {
        LinkedList linkedList = new LinkedList();
        Cursor query = contentResolver.query(AlarmTagLinks.CONTENT_URI, new String[]{"tag_id"}, "alarm_id=?", new String[]{String.valueOf(alarmId)}, null);
        if (query != null) {
            try {
                while (query.moveToNext()) {
                    linkedList.add(Long.valueOf(query.getLong(0)));
                }
            } catch (Throwable error) {
                try {
                    query.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
        }
        if (query != null) {
            query.close();
        }
        return linkedList;
    }

    /**
     * Loads every tag sorted by name; moveToFirst guards the do-while, so an empty cursor adds
     * nothing.
     */
    public static LinkedList getAll(ContentResolver contentResolver) {
        LinkedList linkedList = new LinkedList();
        Cursor query = contentResolver.query(TAGS_URI, COLUMNS, null, null, "name ASC");
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    do {
                        linkedList.add(new AlarmTag(query));
                    } while (query.moveToNext());
                }
            } catch (Throwable error) {
                try {
                    query.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
        }
        if (query != null) {
            query.close();
        }
        return linkedList;
    }

    /**
     * Needs one query per linked tag id; a link whose tag row is gone gives an empty cursor, so
     * alarmTag stays null and that id is skipped.
     */
    public static LinkedList getTagsForAlarm(ContentResolver contentResolver, long alarmId) {
        LinkedList linkedList = new LinkedList();
        Iterator it = getTagIdsForAlarm(contentResolver, alarmId).iterator();
        while (it.hasNext()) {
            long longValue = ((Long) it.next()).longValue();
            Cursor query = contentResolver.query(ContentUris.withAppendedId(TAGS_URI, longValue), COLUMNS, null, null, null);
            AlarmTag alarmTag = null;
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        alarmTag = new AlarmTag(query);
                    }
                } catch (Throwable error) {
                    try {
                        query.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            }
            if (query != null) {
                query.close();
            }
            if (alarmTag != null) {
                linkedList.add(alarmTag);
            }
        }
        return linkedList;
    }

    /**
     * Always inserts, even when tagId is already set, in which case toContentValues passes that id
     * as _id; the id parsed from the returned URI replaces tagId.
     */
    public final void save(ContentResolver contentResolver) {
        ContentValues values = toContentValues();
        this.tagId = ContentUris.parseId(contentResolver.insert(TAGS_URI, values));
    }

    /**
     * Capacity 6 matches the at most six columns written; a null ringtone goes in through putNull,
     * so the column is cleared rather than left out.
     */
    public final ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues(6);
        long id = this.tagId;
        if (id != -1) {
            contentValues.put("_id", Long.valueOf(id));
        }
        contentValues.put("name", this.name);
        contentValues.put("color", Integer.valueOf(this.color));
        contentValues.put("created_at", Long.valueOf(this.createdAt));
        contentValues.put("updated_at", Long.valueOf(this.updatedAt));
        String ringtone = this.ringtoneUri;
        if (ringtone == null) {
            contentValues.putNull("ringtone_uri");
        } else {
            contentValues.put("ringtone_uri", ringtone);
        }
        return contentValues;
    }

    /**
     * Identity is the id alone, so any two unsaved tags (both -1) compare equal, and hashCode
     * follows the same rule.
     */
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof AlarmTag) && this.tagId == ((AlarmTag) obj).tagId;
    }

    /**
     * Skipped for unsaved tags, since there is no row URI to target; updatedAt is refreshed before
     * the values are built, so the new time is written.
     */
    public final void update(ContentResolver contentResolver) {
        if (this.tagId == -1) {
            return;
        }
        this.updatedAt = System.currentTimeMillis();
        contentResolver.update(ContentUris.withAppendedId(TAGS_URI, this.tagId), toContentValues(), null, null);
    }

    @Override
    public final int hashCode() {
        return Long.valueOf(this.tagId).hashCode();
    }

    @Override
    public final String toString() {
        long id = this.tagId;
        String tagName = this.name;
        int tagColor = this.color;
        String ringtone = this.ringtoneUri;
        long created = this.createdAt;
        long updated = this.updatedAt;
        return "Tag{id=" + id + ", name='" + tagName + "', color=" + tagColor + ", ringtoneUri='" + ringtone + "', createdAt=" + created + ", updatedAt=" + updated + "}";
    }
}
