/*
 * Holds three item styles for year cells: the current year, an ordinary year and the selected
 * year.
 */
package unnamed;

/**
 * Material CalendarStyle (not public in the library), reduced to the styles of a year: the
 * current one, a plain one and a selected one.
 */
public class CalendarStyle {
    public CalendarItemStyle todayYear;
    public CalendarItemStyle year;
    public CalendarItemStyle selectedYear;
}
