/*
 * Serves four SQLite tables through the content provider API. UriMatcher codes map each URI to a
 * table, and tell whether the URI names one row. Query, insert, update and delete go straight to
 * the database, and observers are notified of changes. For a row URI, "_id=?" is put in front of
 * any caller selection and the id goes first in the arguments. Static helpers wrap ContentResolver
 * calls for a single row or a list of rows. DatabaseHelper creates the schema with foreign keys,
 * so deleting an alarm or a tag cascades to the rows that depend on it.
 */
package com.best.deskclock.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.LinkedList;
import java.util.function.Function;

/**
 * The app's storage of alarms, their instances, tags and the links between alarms and tags, in
 * one SQLite database. Each table is reached as content://com.best.deskclock/TABLE, and one row
 * as content://com.best.deskclock/TABLE/ID.
 */
public final class AlarmsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.best.deskclock";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/alarms");
    public static final Uri INSTANCES_URI = Uri.parse("content://" + AUTHORITY + "/instances");
    public static final Uri TAGS_URI = Uri.parse("content://" + AUTHORITY + "/tags");
    public static final Uri TAG_LINKS_URI = Uri.parse("content://" + AUTHORITY + "/alarm_tags");

    /** The tables, in the order of their match codes: code 2 * i for the table, 2 * i + 1 for a row. */
    private static final String[] TABLES = {"alarms", "instances", "tags", "alarm_tags"};
    /**
     * NO_MATCH is the root code, so unregistered paths return NO_MATCH, which match() turns into
     * an exception.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            MATCHER.addURI(AUTHORITY, TABLES[i], 2 * i);
            MATCHER.addURI(AUTHORITY, TABLES[i] + "/#", 2 * i + 1);
        }
    }

    /**
     * Set in onCreate. Every other method relies on it being set.
     */
    private DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        // Creating the helper does not open the database; it is opened on the first
        // getReadableDatabase or getWritableDatabase call.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        // match / 2 picks the table for both of its codes. groupBy and having are always null.
        Cursor cursor = helper.getReadableDatabase().query(TABLES[match / 2], projection,
                rowSelection(match, selection), rowSelectionArgs(uri, match, selectionArgs), null, null, sortOrder);
        // Registering the requested URI lets the cursor's users hear the notifyChange calls that
        // insert, update and delete send.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int match = match(uri);
        // Even codes are whole tables and odd codes are single rows. For example, instances/5
        // gives vnd.android.cursor.item/instances.
        return (match % 2 == 0 ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/") + TABLES[match / 2];
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        // Only a table URI can take an insert, because the database assigns the new row's id.
        if (match % 2 != 0) {
            throw new IllegalArgumentException("Cannot insert into a row URI: " + uri);
        }
        // insertOrThrow throws on a failed insert instead of returning -1, so id always names a
        // new row.
        long id = helper.getWritableDatabase().insertOrThrow(TABLES[match / 2], null, values);
        Uri rowUri = ContentUris.withAppendedId(uri, id);
        // The notification is sent for the new row's URI, not for the table URI.
        getContext().getContentResolver().notifyChange(rowUri, null);
        return rowUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        int count = helper.getWritableDatabase().delete(TABLES[match / 2],
                rowSelection(match, selection), rowSelectionArgs(uri, match, selectionArgs));
        // Observers are told only when at least one row was removed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        int count = helper.getWritableDatabase().update(TABLES[match / 2], values,
                rowSelection(match, selection), rowSelectionArgs(uri, match, selectionArgs));
        if (count > 0) {
            // As with delete, an update that changes no rows sends no notification.
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    /**
     * @return the selection, narrowed to the row's id when the URI names one row
     */
    private static String rowSelection(int match, String selection) {
        if (match % 2 == 0) {
            return selection;
        }
        // Example: selection "enabled=1" on alarms/7 becomes "_id=? AND (enabled=1)". The
        // parentheses keep an OR in the caller's selection from escaping the id check.
        return selection == null || selection.isEmpty() ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    private static String[] rowSelectionArgs(Uri uri, int match, String[] selectionArgs) {
        if (match % 2 == 0) {
            return selectionArgs;
        }
        // The id goes first, to match the leading ? that rowSelection adds. For example, args
        // {"1"} on alarms/7 become {"7", "1"}.
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        args[0] = uri.getLastPathSegment();
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }

    // Row helpers shared by the models of the tables (Alarm, AlarmInstance).

    /**
     * @return the id the provider gave the new row, or -1 when nothing was inserted
     */
    public static long insertRow(ContentResolver contentResolver, Uri tableUri, ContentValues values) {
        Uri uri = contentResolver.insert(tableUri, values);
        // A null URI from the resolver is reported as -1 instead of being parsed.
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    /**
     * @return true when the row with the id was found and written; -1 is no row
     */
    public static boolean updateRow(ContentResolver contentResolver, Uri tableUri, long id, ContentValues values) {
        // An id of -1 returns false without calling the resolver. Any count other than 1 also
        // gives false.
        return id != -1 && contentResolver.update(ContentUris.withAppendedId(tableUri, id), values, null, null) == 1;
    }

    /**
     * @return true when the row with the id was found and deleted; -1 is no row
     */
    public static boolean deleteRow(ContentResolver contentResolver, Uri tableUri, long id) {
        // As with updateRow, -1 skips the resolver, and only a count of exactly 1 counts as
        // success.
        return id != -1 && contentResolver.delete(ContentUris.withAppendedId(tableUri, id), null, null) == 1;
    }

    /**
     * @return each row matching the selection (all rows when it is null), read by reader
     */
    public static <T> LinkedList<T> queryRows(ContentResolver contentResolver, Uri uri, Function<Cursor, T> reader,
            String selection, String... selectionArgs) {
        // Rows keep the order the cursor returns them in, since no sort order is passed. The
        // projection is null, so every column is read.
        LinkedList<T> result = new LinkedList<>();
        // try-with-resources closes the cursor even if reader throws. A null cursor leaves the
        // list empty.
        try (Cursor cursor = contentResolver.query(uri, null, selection, selectionArgs, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    result.add(reader.apply(cursor));
                }
            }
        }
        return result;
    }

    /**
     * The schema: one table per model, the columns being those the models read and write.
     */
    private static final class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * These columns are shared by alarms and instances. The text ends in ", " so the next
         * column can follow it directly.
         */
        private static final String RINGING_COLUMNS = "label TEXT, vibrate INTEGER, flash INTEGER, ringtone TEXT, "
                + "increasing_volume INTEGER, snooze_duration INTEGER, crescendo_duration INTEGER, alarm_volume INTEGER, "
                + "auto_silence_duration INTEGER, repeat_limit INTEGER, dismiss_mode INTEGER, snooze_count INTEGER, ";

        DatabaseHelper(Context context) {
            // Version 1. Raising it calls onUpgrade, which changes nothing.
            super(context, "alarms.db", null, 1);
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            // Deleting an alarm or a tag deletes its instances and tag links.
            db.setForeignKeyConstraintsEnabled(true);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id INTEGER PRIMARY KEY is SQLite's rowid, which is the id that insert returns.
            db.execSQL("CREATE TABLE alarms (_id INTEGER PRIMARY KEY, hour INTEGER NOT NULL, minutes INTEGER NOT NULL, "
                    + "daysofweek INTEGER NOT NULL DEFAULT 0, year INTEGER NOT NULL DEFAULT 0, month INTEGER NOT NULL DEFAULT 0, "
                    + "day INTEGER NOT NULL DEFAULT 0, end_year INTEGER NOT NULL DEFAULT 0, end_month INTEGER NOT NULL DEFAULT 0, "
                    + "end_day INTEGER NOT NULL DEFAULT 0, enabled INTEGER NOT NULL DEFAULT 0, " + RINGING_COLUMNS
                    + "sync_label INTEGER, vibration_pattern TEXT, delete_after_use INTEGER, sync_enabled INTEGER, sync_id TEXT, sort_order INTEGER NOT NULL DEFAULT 0, "
                    + "created_time INTEGER, modified_time INTEGER)");
            // alarm_id may be null here, so an instance can exist without an alarm. When it is
            // set, deleting the alarm deletes the instance.
            db.execSQL("CREATE TABLE instances (_id INTEGER PRIMARY KEY, year INTEGER NOT NULL, month INTEGER NOT NULL, "
                    + "day INTEGER NOT NULL, hour INTEGER NOT NULL, minutes INTEGER NOT NULL, "
                    + "alarm_id INTEGER REFERENCES alarms(_id) ON DELETE CASCADE, alarm_state INTEGER NOT NULL DEFAULT 0, "
                    + RINGING_COLUMNS + "dismiss_time INTEGER)");
            db.execSQL("CREATE TABLE tags (_id INTEGER PRIMARY KEY, name TEXT NOT NULL, color INTEGER, ringtone_uri TEXT, "
                    + "created_at INTEGER, updated_at INTEGER)");
            // A link row is removed when either its alarm or its tag is deleted.
            db.execSQL("CREATE TABLE alarm_tags (_id INTEGER PRIMARY KEY, "
                    + "alarm_id INTEGER NOT NULL REFERENCES alarms(_id) ON DELETE CASCADE, "
                    + "tag_id INTEGER NOT NULL REFERENCES tags(_id) ON DELETE CASCADE)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Version 1 is the only version so far.
        }
    }
}
