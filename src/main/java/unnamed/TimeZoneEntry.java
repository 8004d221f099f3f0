/*
 * Holds one picker time zone; compareTo uses only the offset, so zones are ordered west to east.
 */
package unnamed;

/**
 * One time zone of the picker: its offset, id and the label shown for it. Entries sort by offset.
 */
public final class TimeZoneEntry implements Comparable<TimeZoneEntry> {

    /** The offset from UTC in milliseconds at the time the entry was built. */
    public final int offset;
    public final String id;
    public final String displayName;

    public TimeZoneEntry(int offset, String id, String displayName) {
        this.offset = offset;
        this.id = id;
        this.displayName = displayName;
    }

    @Override
    public int compareTo(TimeZoneEntry other) {
        // Integer.compare avoids the overflow a subtraction could hit. Equal offsets compare as 0,
        // and a stable sort then keeps their input order.
        return Integer.compare(offset, other.offset);
    }
}
