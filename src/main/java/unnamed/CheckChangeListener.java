/*
 * Routes check changes from three chips into an AlarmEditFragment's state: kind 0 updates
 * everyDayChecked, and kind 1 and any other value drive two option chips that exclude each other.
 * While the fragment's ignoreCheckChanges flag is set, each branch does nothing. Otherwise it
 * stores the new value and then calls updateState, updateViews and notifyChanged, in that order.
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final AlarmEditFragment owner;

    public CheckChangeListener(AlarmEditFragment alarmFragment, int i2) {
        this.kind = i2;
        this.owner = alarmFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z2) {
        AlarmEditFragment alarmFragment = this.owner;
        switch (this.kind) {
            case 0:
                if (!alarmFragment.ignoreCheckChanges) {
                    alarmFragment.everyDayChecked = z2;
                    alarmFragment.updateState();
                    alarmFragment.updateViews();
                    alarmFragment.notifyChanged();
                }
                return;
            case 1:
                if (!alarmFragment.ignoreCheckChanges) {
                    alarmFragment.optionOneChecked = z2;
                    // The two option chips exclude each other; the other one is unchecked without re-entering here.
                    if (z2 && alarmFragment.optionTwoChecked) {
                        alarmFragment.optionTwoChecked = false;
                        // Raising the flag around setChecked makes the other chip's listener
                        // return at once, so that listener cannot clear this chip again or run the
                        // update sequence twice.
                        alarmFragment.ignoreCheckChanges = true;
                        ((Chip) alarmFragment.views.optionTwoChip).setChecked(false);
                        alarmFragment.ignoreCheckChanges = false;
                    }
                    alarmFragment.updateState();
                    alarmFragment.updateViews();
                    alarmFragment.notifyChanged();
                }
                return;
            default:
                if (!alarmFragment.ignoreCheckChanges) {
                    alarmFragment.optionTwoChecked = z2;
                    // Mirrors the option-one branch: checking this chip while option one is
                    // checked unchecks option one under the same guard. Unchecking never touches
                    // the other chip.
                    if (z2 && alarmFragment.optionOneChecked) {
                        alarmFragment.optionOneChecked = false;
                        alarmFragment.ignoreCheckChanges = true;
                        ((Chip) alarmFragment.views.optionOneChip).setChecked(false);
                        alarmFragment.ignoreCheckChanges = false;
                    }
                    alarmFragment.updateState();
                    alarmFragment.updateViews();
                    alarmFragment.notifyChanged();
                }
                return;
        }
    }
}
