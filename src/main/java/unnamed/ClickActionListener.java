/*
 * One click listener serves thirteen behaviours, chosen by the which code given at construction,
 * and it casts target to the type that code expects. Codes 0 to 11 close the alarm selection
 * screen, apply a pending alarm change, clear a text field, reset a slider preference, open sound
 * settings, toggle a dropdown, show or hide a password, open permission management, launch an
 * audio document picker, report a list position, restart a timer preview and start an alarm. Any
 * other code replays a vibration pattern.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.VibrationEffect;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.best.deskclock.R;
import com.best.deskclock.alarms.alarmselection.AlarmSelectionActivity;
import com.best.deskclock.ringtone.RingtonePickerActivity;
import com.best.deskclock.settings.TimerDisplayPreviewActivity;
import com.best.deskclock.settings.custompreference.CustomSliderPreference;
import com.best.deskclock.settings.custompreference.PermissionsManagementPreference;

public final class ClickActionListener implements View.OnClickListener {

    public final int which;
    /**
     * Its runtime type must match the which code, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ClickActionListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        Object target = this.target;
        switch (which) {
            case 0:
                AlarmSelectionActivity alarmSelectionActivity = (AlarmSelectionActivity) target;
                alarmSelectionActivity.finish();
                return;
            case 1:
                AlarmNotifier alarmNotifier = (AlarmNotifier) target;
                // The pending alarm is cleared before the update is queued on diskIO, so a second
                // click in the meantime sees null and does nothing.
                Alarm alarm = (Alarm) alarmNotifier.pendingAlarm;
                if (alarm != null) {
                    alarmNotifier.pendingAlarm = null;
                    FragmentUtils.performHapticFeedback(view, 1);
                    AppExecutors.diskIO.execute(new AlarmUpdateTask(alarmNotifier, alarm, null, true, null));
                    return;
                }
                return;
            case 2:
                ClearTextEndIconDelegate inputDialog2 = (ClearTextEndIconDelegate) target;
                EditText editText = inputDialog2.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    // Focus moves back to the field only when the clicked view held focus.
                    if (view.hasFocus()) {
                        inputDialog2.editText.requestFocus();
                    }
                    if (text != null) {
                        text.clear();
                    }
                    inputDialog2.reset();
                    return;
                }
                return;
            case 3:
                CustomSliderPreference customSliderPreference = (CustomSliderPreference) target;
                // The stored key is removed first; then the label, value, slider and display are
                // refreshed, and the value is persisted last.
                customSliderPreference.prefs.edit().remove(customSliderPreference.key).apply();
                customSliderPreference.bindLabel((TextView) customSliderPreference.holder.view);
                customSliderPreference.updateValue();
                customSliderPreference.resetSlider();
                customSliderPreference.updateDisplay();
                customSliderPreference.persistValue();
                return;
            case 4:
                RingtoneType ringtoneType = (RingtoneType) ((DeferredAction) target).value;
                Context context = view.getContext();
                ringtoneType.getClass();
                // Only the silent ringtone type opens the system sound settings; every other type
                // does nothing.
                if (ringtoneType == RingtoneType.SILENT_RINGTONE) {
                    try {
                        // A new task is needed when the view's context is not an activity.
                        context.startActivity(new Intent("android.settings.SOUND_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        return;
                    } catch (ActivityNotFoundException unused) {
                        // When no activity handles the sound settings intent, a message is shown
                        // instead.
                        FontRetrievalCallback.showMessage(context, context.getString(R.string.application_not_found));
                        return;
                    }
                }
                return;
            case 5:
                ((DropdownMenuEndIconDelegate) target).toggleDropdown();
                return;
            case 6:
                PasswordToggleEndIconDelegate passwordField = (PasswordToggleEndIconDelegate) target;
                if (passwordField.textView != null) {
                    int selectionEnd = passwordField.textView.getSelectionEnd();
                    TextView textView = passwordField.textView;
                    // Hidden means the field uses a password transformation now; the click flips
                    // that state.
                    boolean hidden = textView != null && (textView.getTransformationMethod() instanceof PasswordTransformationMethod);
                    TextView textView2 = passwordField.textView;
                    if (hidden) {
                        textView2.setTransformationMethod(null);
                    } else {
                        textView2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // The selection end read before the change is restored afterwards unless it is
                    // negative; -1 means there is no selection.
                    if (selectionEnd >= 0) {
                        passwordField.textView.setSelection(selectionEnd);
                    }
                    passwordField.updateToggle();
                    return;
                }
                return;
            case 7:
                ((PermissionsManagementPreference) target).openManagement();
                return;
            case 8:
                RingtonePickerActivity ringtonePickerActivity = (RingtonePickerActivity) target;
                ringtonePickerActivity.setSelectedRingtone(ringtonePickerActivity.resolveRingtone(ringtonePickerActivity.currentRingtone), false);
                // OPENABLE limits results to documents that can be opened as streams.
                ringtonePickerActivity.pickerLauncher.launch(new Intent("android.intent.action.OPEN_DOCUMENT").addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION).addCategory("android.intent.category.OPENABLE").setType("audio/*"));
                return;
            case 9:
                ((SelectionHandler) target).onSelected((Integer) view.getTag(R.id.pos_in_list));
                return;
            case 10:
                TimerDisplayPreviewActivity timerDisplayPreviewActivity = (TimerDisplayPreviewActivity) target;
                timerDisplayPreviewActivity.restartPreview();
                return;
            case 11:
                Fragment fragment = (TimerFragment) target;
                // Haptic feedback is given before the alarm is started, as in code 1.
                FragmentUtils.performHapticFeedback(view, 1);
                AlarmStarter.start(fragment.getActivity());
                return;
            default:
                VibrationPlayer vibrationPlayer = (VibrationPlayer) target;
                // With no pattern set, nothing plays.
                if (vibrationPlayer.pattern != null) {
                    // Any running vibration is stopped before the pattern starts again.
                    vibrationPlayer.vibrator.cancel();
                    long[] timings = FragmentUtils.toPattern(vibrationPlayer.pattern);
                    // Level 26 and up play a VibrationEffect; older levels use the array call,
                    // where repeat index 0 loops the whole pattern until cancel().
                    if (SdkVersion.isAtLeast(26)) {
                        VibrationEffect effect = VibrationHelper.createEffect(timings);
                        vibrationPlayer.vibrator.vibrate(effect);
                        return;
                    } else {
                        vibrationPlayer.vibrator.vibrate(timings, 0);
                        return;
                    }
                }
                return;
        }
    }
}
