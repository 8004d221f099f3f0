/*
 * Immutable value type over a 7-bit mask. Every instance is made through fromBits or one of the
 * two constants, so bits always stays within ALL_DAYS_BITS. bitOf converts Calendar days to bits,
 * setBit returns a new value, and getDistanceToNextDay scans forward from a date's weekday to the
 * nearest set day.
 */
package unnamed;

import java.util.Calendar;

/**
 * The week days an alarm repeats on; {@link #NONE} when it rings once (on its date when it has
 * one). Values are immutable; the bits are bit 0 for Monday to bit 6 for Sunday.
 */
public final class Weekdays {
    public static final int ALL_DAYS_BITS = 0x7f;

    /** No repeat day: the alarm rings once, today or tomorrow. */
    public static final Weekdays NONE = new Weekdays(0);
    /** Every day of the week. */
    public static final Weekdays ALL = new Weekdays(ALL_DAYS_BITS);

    public final int bits;

    private Weekdays(int bits) {
        this.bits = bits;
    }

    /**
     * @param bits the stored bits, as {@link #getBits()} returns them
     */
    public static Weekdays fromBits(int bits) {
        // Higher bits are dropped, so 0x81 keeps only Monday, and any mask that ends up zero
        // returns the shared NONE.
        bits &= ALL_DAYS_BITS;
        return bits == 0 ? NONE : new Weekdays(bits);
    }

    public int getBits() {
        return bits;
    }

    /**
     * @return the bit of a {@link Calendar} day (Calendar.SUNDAY to Calendar.SATURDAY)
     */
    public static int bitOf(int calendarDay) {
        // Calendar.MONDAY is 2, so Monday maps to bit 0 and Sunday (1) to bit 6.
        return 1 << ((calendarDay + 5) % 7);
    }

    public boolean isBitOn(int calendarDay) {
        return (bits & bitOf(calendarDay)) != 0;
    }

    /**
     * @return these days with the given {@link Calendar} day turned on or off
     */
    public Weekdays setBit(int calendarDay, boolean on) {
        // Going through fromBits means that clearing the last set day yields NONE.
        return fromBits(on ? bits | bitOf(calendarDay) : bits & ~bitOf(calendarDay));
    }

    /**
     * @return true when the alarm repeats on at least one week day
     */
    public boolean isRepeating() {
        return bits != 0;
    }

    /**
     * @return the number of days from the day of the given time to the next repeat day (0 when
     *         the given day is one), or -1 when nothing repeats
     */
    public int getDistanceToNextDay(Calendar time) {
        if (!isRepeating()) {
            return -1;
        }
        int day = time.get(Calendar.DAY_OF_WEEK);
        for (int distance = 0; distance < 7; distance++) {
            // The expression wraps Saturday back to Sunday. From Friday (6) with only Monday set,
            // distance 3 gives (6 - 1 + 3) % 7 + 1 = 2, which is Monday, so 3 is returned.
            if (isBitOn((day - 1 + distance) % 7 + 1)) {
                return distance;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        // Compared by bits, not identity, so fromBits(0x7f) equals ALL even though it is a
        // different object.
        return o instanceof Weekdays && ((Weekdays) o).bits == bits;
    }

    @Override
    public int hashCode() {
        return bits;
    }

    @Override
    public String toString() {
        return "Weekdays{bits=" + Integer.toBinaryString(bits) + "}";
    }
}
