/*
 * An abstract view of a calendar's state through three public fields: constraints holding the year
 * span and start month, a style, and a selector of the picked days. The nested types carry only
 * what a year grid reads.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Material's MaterialCalendar as its year grid reads it (the library keeps these members
 * package-private): the calendar's constraints, its styles and the date selector.
 */
public abstract class MaterialCalendar {
    public Constraints constraints;
    public CalendarStyle calendarStyle;
    public Selector dateSelector;

    /** Material CalendarConstraints: the number of years shown and the first month. */
    public static class Constraints {
        public int yearSpan;
        public Month start;
    }

    /** Material Month: a month of a year. */
    public static class Month {
        public int year;
    }

    /** Material DateSelector: the days picked so far, as UTC milliseconds. */
    public interface Selector {
        ArrayList getSelectedDays();
    }
}
