/*
 * Handles check changes for five unrelated controls, picked by kind: 0 an alarm's on/off switch in
 * an AlarmViewHolder, 1 a DurationInputFragment, 2 a Chip, 3 a VibrationStartDelayDialog, and any
 * other value an InputDialog. The alarm branch saves the alarm, sends an event, reschedules it and
 * starts sync tasks on the disk executor. The three dialog-style branches share one pattern. An
 * updatingCheck flag blocks re-entry while applyCheckState runs, and unchecking the box moves
 * focus to the text input and shows the soft keyboard.
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import java.util.LinkedList;

public final class MultiCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public MultiCheckListener(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z2) {
        switch (this.kind) {
            case 0: {
                AlarmHolder alarmItem = ((AlarmViewHolder) this.target).alarmItem;
                AlarmController handler = alarmItem.controller;
                Alarm alarm = alarmItem.alarm;
                AlarmNotifier scheduler = handler.notifier;
                // Work is done only when the switch differs from the stored state, so a repeated
                // callback with the same value saves nothing. The haptic feedback below still
                // runs.
                if (z2 != alarm.enabled) {
                    alarm.enabled = z2;
                    if (z2) {
                        RecentActionTracker.forget(alarm.id);
                        // Enabling drops the alarm's RecentActionTracker entry, so isRecent then
                        // returns false for it. It also zeroes the snooze count of a snoozed
                        // alarm.
                        if (alarm.isSnoozed()) {
                            alarm.snoozeCount = 0;
                        }
                    }
                    AlarmUpdateHandler.saveAlarm(alarm);
                    Events.sendEvent(2131952153, z2 ? 2131952013 : 2131952010, 2131952380);
                    // On enable with sync on, the sync task runs only for a non-blank syncId (" "
                    // is skipped). lastSyncId is still recorded when the id is blank or null.
                    if (alarm.syncEnabled && z2) {
                        String syncId = alarm.syncId;
                        if (syncId != null && !syncId.trim().isEmpty()) {
                            AppExecutors.diskIO.execute(new AlarmSyncTask(handler, alarm, true));
                        }
                        scheduler.lastSyncId = alarm.syncId;
                    }
                    if (z2) {
                        handler.fragment.lastEnabledAlarmId = alarm.id;
                    }
                    // The scheduler is passed alarm.enabled, which already equals z2 at this
                    // point.
                    scheduler.update(alarm, alarm.enabled, false);
                    if (alarm.syncEnabled && !z2) {
                        // Only when no instance of this alarm is still fired or snoozed.
                        LinkedList instances = AlarmInstance.getInstances(handler.context.getContentResolver(),
                                "alarm_id=? AND alarm_state IN (?, ?)",
                                String.valueOf(alarm.id), String.valueOf(AlarmInstance.FIRED_STATE), String.valueOf(AlarmInstance.SNOOZE_STATE));
                        // The first matching instance stands for the whole query result. An empty
                        // list means no instance is fired or snoozed, and only then can a disable
                        // sync task start, and only for a non-blank syncId.
                        if ((!instances.isEmpty() ? (AlarmInstance) instances.get(0) : null) == null) {
                            String syncId = alarm.syncId;
                            if (syncId != null && !syncId.trim().isEmpty()) {
                                AppExecutors.diskIO.execute(new AlarmSyncTask(handler, alarm, false));
                            }
                        }
                    }
                    AlarmUpdateHandler.log.debug("Updating alarm enabled state to " + z2);
                }
                // Feedback runs on every callback, changed or not. Enabling also posts a
                // ViewAction on the button 50 ms later.
                if (z2) {
                    FragmentUtils.performHapticFeedback(compoundButton, 1);
                    compoundButton.postDelayed(new ViewAction(1, compoundButton), 50L);
                } else {
                    FragmentUtils.performHapticFeedback(compoundButton, 1);
                }
                return;
            }
            case 1: {
                DurationInputFragment durationInputFragment = (DurationInputFragment) this.target;
                // The flag is set before applyCheckState, so any check change it causes re-enters
                // here and returns at once. It is cleared only after the focus step.
                if (!durationInputFragment.updatingCheck) {
                    durationInputFragment.updatingCheck = true;
                    durationInputFragment.applyCheckState();
                    // When the box ends up unchecked, the input takes focus and the soft keyboard
                    // is requested for it. A checked box leaves focus where it was.
                    if (!durationInputFragment.binding.checkBox.isChecked()) {
                        durationInputFragment.binding.input.requestFocus();
                        durationInputFragment.inputMethodManager.showSoftInput(durationInputFragment.binding.input, 1);
                    }
                    durationInputFragment.updatingCheck = false;
                }
                return;
            }
            case 2: {
                Chip chip = (Chip) this.target;
                // The chip's own listeners are private to Material: its ChipGroup is told through
                // the group's public API. A chip checked in a group becomes the group's choice.
                if (z2 && chip.getParent() instanceof ChipGroup) {
                    ((ChipGroup) chip.getParent()).check(chip.getId());
                }
                return;
            }
            case 3: {
                VibrationStartDelayDialog vibrationStartDelayDialog = (VibrationStartDelayDialog) this.target;
                if (!vibrationStartDelayDialog.updatingCheck) {
                    vibrationStartDelayDialog.updatingCheck = true;
                    vibrationStartDelayDialog.applyCheckState();
                    if (!((MaterialCheckBox) vibrationStartDelayDialog.binding.checkBox).isChecked()) {
                        ((TextInputEditText) vibrationStartDelayDialog.binding.input).requestFocus();
                        vibrationStartDelayDialog.inputMethodManager.showSoftInput(
                                (TextInputEditText) vibrationStartDelayDialog.binding.input, 1);
                    }
                    vibrationStartDelayDialog.updatingCheck = false;
                }
                return;
            }
            default: {
                InputDialog inputDialog = (InputDialog) this.target;
                if (!inputDialog.updatingCheck) {
                    inputDialog.updatingCheck = true;
                    inputDialog.applyCheckState();
                    if (!inputDialog.binding.checkBox.isChecked()) {
                        inputDialog.binding.input.requestFocus();
                        inputDialog.inputMethodManager.showSoftInput(inputDialog.binding.input, 1);
                    }
                    inputDialog.updatingCheck = false;
                }
                return;
            }
        }
    }
}
