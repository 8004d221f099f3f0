package unnamed;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * One listener serves three switches of the fragment, picked by kind: 0 sets everyDayChecked, 1
 * option one, any other value option two.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final AlarmEditFragment owner;

    public CheckChangeListener(AlarmEditFragment settingsFragment2, int i2) {
        this.kind = i2;
        this.owner = settingsFragment2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z2) {
        AlarmEditFragment settingsFragment2 = this.owner;
        switch (this.kind) {
            case 0:
                // While ignoreCheckChanges is set the change comes from code, so state is not
                // updated and nothing is notified.
                if (!settingsFragment2.ignoreCheckChanges) {
                    settingsFragment2.everyDayChecked = z2;
                    settingsFragment2.updateState();
                    settingsFragment2.updateViews();
                    settingsFragment2.notifyChanged();
                }
                return;
            case 1:
                if (!settingsFragment2.ignoreCheckChanges) {
                    settingsFragment2.optionOneChecked = z2;
                    // The two option chips exclude each other; the other one is unchecked without re-entering here.
                    if (z2 && settingsFragment2.optionTwoChecked) {
                        // Order matters: the field is cleared first and the flag reset only after
                        // setChecked returns, so the nested callback for the other chip skips its
                        // own update and notify.
                        settingsFragment2.optionTwoChecked = false;
                        settingsFragment2.ignoreCheckChanges = true;
                        ((Chip) settingsFragment2.views.optionTwoChip).setChecked(false);
                        settingsFragment2.ignoreCheckChanges = false;
                    }
                    // The three calls run once per user change, after both option fields agree.
                    settingsFragment2.updateState();
                    settingsFragment2.updateViews();
                    settingsFragment2.notifyChanged();
                }
                return;
            default:
                if (!settingsFragment2.ignoreCheckChanges) {
                    settingsFragment2.optionTwoChecked = z2;
                    if (z2 && settingsFragment2.optionOneChecked) {
                        settingsFragment2.optionOneChecked = false;
                        settingsFragment2.ignoreCheckChanges = true;
                        ((Chip) settingsFragment2.views.optionOneChip).setChecked(false);
                        settingsFragment2.ignoreCheckChanges = false;
                    }
                    settingsFragment2.updateState();
                    settingsFragment2.updateViews();
                    settingsFragment2.notifyChanged();
                }
                return;
        }
    }
}
