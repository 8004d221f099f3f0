/*
 * Builds the stopwatch rename dialog: a single-line text field prefilled with the current label,
 * plus OK and Cancel. OK writes the trimmed text back to the stopwatch with that id and tells the
 * parent stopwatch page to update.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.best.deskclock.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The stopwatch label dialog; its arguments are "arg_label" and "arg_stopwatch_id". OK gives that
 * stopwatch the label typed (none when empty) and shows it on the stopwatch page.
 */
public class ButtonBinder extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(requireContext());
        input.setId(R.id.stopwatch_label_input);
        input.setSingleLine(true);
        input.setHint(R.string.alarm_label_hint);
        // A missing label argument gives null, which leaves the field empty.
        input.setText(requireArguments().getString("arg_label"));
        // getInt yields 0 when the id argument is absent.
        final int id = requireArguments().getInt("arg_stopwatch_id");
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.sw_rename)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    final StopwatchModel store = (StopwatchModel) AppState.instance.stopwatchStore;
                    final String label = input.getText().toString().trim();
                    // Whitespace-only input trims to empty and is stored as null, removing the
                    // label; the stopwatch is found by the index of its id, and what setLabel
                    // returns replaces it in the store.
                    store.setStopwatch(store.getStopwatch(store.indexOf(id)).setLabel(label.isEmpty() ? null : label));
                    ((StopwatchFragment) requireParentFragment()).setState(9);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
