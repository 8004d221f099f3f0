/*
 * Builds a multi-choice Material dialog from its arguments and tracks the checked boxes in one
 * array that survives recreation through the saved state. OK gathers the checked entry values into
 * a set, finds the preference by key with ListPreferenceDialog.findPreference, and saves the set
 * only if the preference's change listener accepts it. Cancel discards the choices.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Multi-choice dialog of a MultiSelectListPreference ("custom_multi_list_pref_dialog"). OK saves
 * the checked entry values into the preference when its change listener accepts them.
 */
public class MultiSelectPreferenceDialog extends DialogFragment {

    private static final String STATE_CHECKED = "checked";

    /**
     * Shared by the multi-choice listener, the OK handler and onSaveInstanceState; the dialog's
     * list is given this same array, so each toggle is recorded here.
     */
    private boolean[] checked;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final String key = args.getString("arg_pref_key");
        final CharSequence[] entries = args.getCharSequenceArray("entries");
        final CharSequence[] entryValues = args.getCharSequenceArray("entry_values");
        // Zero when entryValues is null, so no box is checked and OK saves an empty set.
        final int count = entryValues == null ? 0 : entryValues.length;
        // Restores the checks after recreation, so toggles made before a rotation are kept.
        checked = savedInstanceState != null ? savedInstanceState.getBooleanArray(STATE_CHECKED) : null;
        if (checked == null) {
            // Without saved state, the checks start from the stored values; e.g. current values
            // {"a"} with entry values a and b give {true, false}.
            final String[] current = args.getStringArray("current_values");
            // A null array counts as no current values, and repeated values collapse in the set.
            final Set<String> values = new HashSet<>(Arrays.asList(current == null ? new String[0] : current));
            checked = new boolean[count];
            for (int i = 0; i < count; i++) {
                checked[i] = values.contains(entryValues[i].toString());
            }
        }
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(args.getCharSequence("title"))
                .setMultiChoiceItems(entries, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    final Set<String> values = new HashSet<>();
                    // Walks entries in order and keeps only the checked ones; values that repeat
                    // are saved once.
                    for (int i = 0; i < count; i++) {
                        if (checked[i]) {
                            values.add(entryValues[i].toString());
                        }
                    }
                    final Preference preference = ListPreferenceDialog.findPreference(this, key);
                    if (preference instanceof MultiSelectListPreference && preference.callChangeListener(values)) {
                        ((MultiSelectListPreference) preference).setValues(values);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the live array, so toggles made after opening are restored, not the original
        // stored values.
        outState.putBooleanArray(STATE_CHECKED, checked);
    }
}
