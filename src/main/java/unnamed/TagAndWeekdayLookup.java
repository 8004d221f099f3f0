/*
 * Formats weekday names through SimpleDateFormat in the default locale, using one shared instance.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The names of the days of the week in the default locale, for the day buttons.
 */
public final class TagAndWeekdayLookup {
    public static final TagAndWeekdayLookup TWO = new TagAndWeekdayLookup();

    private String format(String pattern, int calendarDay) {
        // The calendar starts at the current time, and only its day of week is moved, so the date
        // stays within the current week.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, calendarDay);
        // A new formatter is built on every call, so the current default locale is always used.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /** The short name of a {@link Calendar} day, e.g. "Mon" for Monday. */
    public String getShortWeekday(int calendarDay) {
        return format("EEE", calendarDay);
    }
}
