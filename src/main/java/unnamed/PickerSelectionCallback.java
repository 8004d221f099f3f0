/*
 * Forwards a date picker selection to AlarmEditFragment: kind 0 handles a single millisecond date,
 * any other kind a pair of start and end dates.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

// Handles a single date or a date range picked in a date picker.
public final class PickerSelectionCallback implements SelectionListener {

    public final AlarmEditFragment fragment;
    public final int kind;

    public PickerSelectionCallback(AlarmEditFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(Object object) {
        switch(kind) {
            case 0 -> {
                final Calendar calendar = Calendar.getInstance(
                        TimeZone.getTimeZone("UTC")
                );
                // Reading the milliseconds in UTC keeps the day fields from shifting with the
                // device's time zone. Calendar.MONTH is zero-based, so January is passed on as 0.
                calendar.setTimeInMillis((Long) object);
                fragment.setDate(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
            }

            default -> {
                final Pair2 selection = (Pair2) object;
                // Make sure both date values have been picked, then collect the selected values.
                if (selection.first != null && selection.second != null) {
                    fragment.dateSelection.startDate = (Long) selection.first;
                    fragment.dateSelection.endDate = (Long) selection.second;
                    // The range is applied only once both ends are stored. A half-picked range
                    // changes nothing on the fragment.
                    fragment.applyDateSelection();
                }
            }
        }
    }
}
