/*
 * Click listener for one year cell, constructed from a calendar day adapter and the year it stands
 * for.
 */
package unnamed;

import android.view.View;

/**
 * Material YearGridAdapter's click listener of a year (an anonymous class in the library), which
 * moves the calendar to that year when the app runs.
 */
public class ChipListener implements View.OnClickListener {
    public ChipListener(CalendarDayAdapter adapter, int year) {
    }

    @Override
    public void onClick(View view) {
    }
}
