/*
 * Passes a compound button's toggle on to a two-state preference and lets the preference's change
 * listener veto it. kind picks the cast: 0 for CheckBoxPreference, 1 for SwitchPreference and any
 * other value for SwitchPreferenceCompat.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

public final class TwoStatePreferenceListener implements CompoundButton.OnCheckedChangeListener {
    public final TwoStatePreference preference;
    /**
     * Must match the preference's real class, or the cast in onCheckedChanged throws
     * ClassCastException.
     */
    public final int kind;

    public TwoStatePreferenceListener(TwoStatePreference preference, int kind) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int type = this.kind;
        TwoStatePreference twoStatePreference = this.preference;
        switch (type) {
            // In each branch a rejected change flips the button back to its previous state, and an
            // accepted one stores the new state in the preference. Only the cast differs between
            // the three branches.
            case 0:
                CheckBoxPreference checkBoxPreference = (CheckBoxPreference) twoStatePreference;
                if (!checkBoxPreference.callChangeListener(isChecked)) {
                    compoundButton.setChecked(!isChecked);
                    return;
                } else {
                    checkBoxPreference.setChecked(isChecked);
                    return;
                }
            case 1:
                SwitchPreference switchPreference = (SwitchPreference) twoStatePreference;
                if (!switchPreference.callChangeListener(isChecked)) {
                    compoundButton.setChecked(!isChecked);
                    return;
                } else {
                    switchPreference.setChecked(isChecked);
                    return;
                }
            default:
                SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) twoStatePreference;
                if (!switchPreferenceCompat.callChangeListener(isChecked)) {
                    compoundButton.setChecked(!isChecked);
                    return;
                } else {
                    switchPreferenceCompat.setChecked(isChecked);
                    return;
                }
        }
    }
}
