/*
 * Holds one event log row as final fields copied from a Cursor when constructed; the cursor must
 * already be on the row. toString renders every field, showing null for the three optional text
 * columns when they were NULL.
 */
package unnamed;

import android.database.Cursor;

/**
 * A single event log entry read from a database cursor.
 */
public final class EventLogEntry {

    public final long id;
    public final long timestamp;
    public final String eventType;
    public final String alarmUuid;    // nullable
    public final String alarmLabel;     // nullable
    public final String details;        // nullable

    /** Constructs an entry from the cursor's current row. */
    public EventLogEntry(Cursor cursor) {
        // Columns are read by position, not by name, so the query's projection must list id,
        // timestamp, type, uuid, label and details in that order.
        id = cursor.getLong(0);
        timestamp = cursor.getLong(1);
        eventType = cursor.getString(2);
        // isNull is checked first so a NULL column is stored as null.
        alarmUuid = cursor.isNull(3) ? null : cursor.getString(3);
        alarmLabel = cursor.isNull(4) ? null : cursor.getString(4);
        details = cursor.isNull(5) ? null : cursor.getString(5);
    }

    @Override public String toString() {
        return "EventLogEntry{" +
                "id=" + id +
                ", timestamp=" + timestamp +
                ", eventType='" + eventType + '\'' +
                ", alarmUuid='" + alarmUuid + '\'' +
                ", alarmLabel='" + alarmLabel + '\'' +
                ", details='" + details + '\'' +
                '}';
    }
}
