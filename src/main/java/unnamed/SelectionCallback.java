/*
 * A runnable that clears the alarm's date only when the user changed the days and the chosen days
 * repeat. The flag and the days are one-element arrays shared with the dialog, so values the
 * dialog writes after this object is built are the ones seen when run executes.
 */
package unnamed;

/**
 * Runs after the day buttons of the quick "new alarm" dialog changed: choosing a day turns the
 * date off, as an alarm repeats on days or rings on one date. Changes made while updating[0] is
 * set come from code and are left alone.
 */
public final class SelectionCallback implements Runnable {
    public final boolean[] updating;
    public final Weekdays[] selectedDays;
    /** Turns the date switch off and clears the date (BackgroundAction kind 2). */
    public final BackgroundAction clearDate;
    /** The number of day buttons. */
    public final int dayCount;

    public SelectionCallback(boolean[] updating, Weekdays[] selectedDays, BackgroundAction clearDate, int dayCount) {
        this.updating = updating;
        this.selectedDays = selectedDays;
        this.clearDate = clearDate;
        this.dayCount = dayCount;
    }

    @Override
    public void run() {
        // The updating flag is checked first, so refreshes made by code never clear the date; e.g.
        // tapping Monday clears a date picked earlier.
        if (!updating[0] && selectedDays[0].isRepeating()) {
            clearDate.run();
        }
    }
}
