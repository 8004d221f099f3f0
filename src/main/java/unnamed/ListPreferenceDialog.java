/*
 * Builds a single-choice Material dialog from its arguments and preselects the entry whose value
 * matches the current one. Picking an entry finds the preference by key among the
 * PreferenceFragmentCompat fragments of the parent manager, asks its change listener, stores the
 * value only if the listener accepts it, then dismisses the dialog. The multi-select dialog also
 * uses findPreference.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Single-choice dialog of a ListPreference ("custom_list_pref_dialog"). Its arguments hold the
 * preference key, title, entries, entry values and current value; a choice is saved into the
 * preference when its change listener accepts it.
 */
public class ListPreferenceDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final String key = args.getString("arg_pref_key");
        final CharSequence[] entries = args.getCharSequenceArray("entries");
        final CharSequence[] entryValues = args.getCharSequenceArray("entry_values");
        final String currentValue = args.getString("current_value");
        // -1 leaves nothing checked when no value matches; if values repeat, the loop keeps the
        // last match.
        int checked = -1;
        // entryValues may be null; the guard then stops the loop at once and nothing is
        // preselected.
        for (int i = 0; entryValues != null && i < entryValues.length; i++) {
            if (entryValues[i].toString().equals(currentValue)) {
                checked = i;
            }
        }
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(args.getCharSequence("title"))
                .setSingleChoiceItems(entries, checked, (dialog, which) -> {
                    // Looked up on each click rather than kept in a field, so the dialog holds no
                    // reference to the preference.
                    final Preference preference = findPreference(this, key);
                    final String value = entryValues[which].toString();
                    // A key with no match, or a preference of another type, saves nothing; the
                    // dialog still closes.
                    if (preference instanceof ListPreference && preference.callChangeListener(value)) {
                        ((ListPreference) preference).setValue(value);
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * @return the preference with the key on the settings screen that opened the dialog, or null
     */
    public static Preference findPreference(Fragment dialog, String key) {
        // Searches the fragments of the manager that shows this dialog; the first
        // PreferenceFragmentCompat that holds the key wins.
        for (Fragment fragment : dialog.getParentFragmentManager().getFragments()) {
            if (fragment instanceof PreferenceFragmentCompat) {
                final Preference preference = ((PreferenceFragmentCompat) fragment).findPreference(key);
                if (preference != null) {
                    return preference;
                }
            }
        }
        return null;
    }
}
