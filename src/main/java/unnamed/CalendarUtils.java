/*
 * Static helper returning a calendar for the current instant in UTC, so its day fields do not
 * follow the device time zone.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Material UtcDates (not public in the library), reduced to today's calendar.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** @return a calendar set to now, in UTC */
    public static Calendar getTodayCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }
}
