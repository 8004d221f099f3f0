package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashSet;

/**
 * The editor of one alarm. It holds only what its helpers use so far: the alarm being edited and
 * the number pickers of its duration setting (BackgroundAction kind 0).
 */
public class AlarmEditFragment extends Fragment {
    public Alarm alarm;

    /** Shows the names of the tags with the ids in the text view; null or empty for none. */
    public void showSelectedTags(TextView textView, HashSet selectedTagIds) {
    }

    /** Opens the tag picker with the tags of the ids checked; null for none. */
    public void showTagPicker(TextView textView, HashSet selectedTagIds) {
    }

    /**
     * @return a titled picker of the values min to max in steps of step, starting at value; the
     *         formatter and listener get the values themselves
     */
    public View createNumberPicker(String title, int value, int min, int max, int step,
            NumberPicker.Formatter formatter, NumberPicker.OnValueChangeListener listener) {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        layout.addView(titleView);
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue((max - min) / step);
        picker.setValue((value - min) / step);
        picker.setWrapSelectorWheel(false);
        picker.setFormatter(index -> formatter.format(min + index * step));
        picker.setOnValueChangedListener((view, oldIndex, newIndex) ->
                listener.onValueChange(view, min + oldIndex * step, min + newIndex * step));
        layout.addView(picker);
        return layout;
    }
}
