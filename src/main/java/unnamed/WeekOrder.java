/*
 * Three fixed week orders, each a list of Calendar day constants that begins with its first day.
 */
package unnamed;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The order in which the days of a week are shown, by the day the week starts on.
 */
public enum WeekOrder {
    SAT_TO_FRI(Calendar.SATURDAY, Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY,
            Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY),
    SUN_TO_SAT(Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
            Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY),
    MON_TO_SUN(Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
            Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY);

    /** The seven {@link Calendar} day constants in display order. */
    public final List<Integer> days;

    WeekOrder(Integer... days) {
        // Arrays.asList keeps the list fixed in size, so add or remove throws, though set could
        // still change the order.
        this.days = Arrays.asList(days);
    }
}
