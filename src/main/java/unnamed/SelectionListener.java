/*
 * Adapts the date picker's OK callback to onSelectionChanged, passing a single date unchanged and
 * turning a range into a Pair2.
 */
package unnamed;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

/**
 * Told the selection of a Material date picker when its OK is tapped: a Long for one date, a
 * {@link Pair2} of Longs for a range.
 */
public interface SelectionListener extends MaterialPickerOnPositiveButtonClickListener<Object> {
    void onSelectionChanged(Object selection);

    @Override
    default void onPositiveButtonClick(Object selection) {
        // Only the androidx Pair is converted, so implementations see every range as Pair2 and
        // never handle the androidx type.
        if (selection instanceof Pair) {
            selection = new Pair2(((Pair<?, ?>) selection).first, ((Pair<?, ?>) selection).second);
        }
        onSelectionChanged(selection);
    }
}
