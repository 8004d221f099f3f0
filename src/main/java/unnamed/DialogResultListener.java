/*
 * Takes dialog and picker results and writes them into the alarm that AlarmEditFragment is
 * editing. dialogType is fixed at construction and chooses which bundle keys are read and which
 * fragment callbacks follow. onActivityResult handles a ringtone picker result instead. It sets
 * fragment.alarm.ringtone and calls onRingtoneChanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import java.util.Calendar;

public final class DialogResultListener implements FragmentResultListener, ActivityResultCallback<ActivityResult> {

    public final int dialogType;
    public final AlarmEditFragment fragment;

    public DialogResultListener(AlarmEditFragment fragment, int dialogType) {
        this.dialogType = dialogType;
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // Each type reads its own keys. Types 7 to 9, and any value not listed, fall through to
        // the alarm delay branch in default.
        switch (dialogType) {
            case 0 ->
                    fragment.setDate(bundle.getInt("bundle_key_year"),
                            bundle.getInt("bundle_key_month"),
                            bundle.getInt("bundle_key_day"));
            case 1 -> {
                // Bundle.getString gives null when the key is absent, so the label can become
                // null. The sync flag defaults to false.
                fragment.alarm.label = bundle.getString("result_label");
                fragment.alarm.syncLabel = bundle.getBoolean("result_sync", false);
                fragment.onLabelChanged();
            }
            case 2 -> {
                String pattern = bundle.getString("result_pattern_key");
                // A missing pattern leaves the alarm's current pattern in place and fires no
                // callback.
                if (pattern != null) {
                    fragment.alarm.pattern = pattern;
                    fragment.onPatternChanged();
                }
            }
            case 3 -> {
                // Bundle.getInt gives 0 for a missing key, so an absent value sets the duration to
                // 0.
                fragment.alarm.autoSilenceDuration = bundle.getInt("auto_silence_duration_value");
                fragment.onAutoSilenceChanged();
                fragment.onAlarmChanged();
                // Auto-silence and snooze changes both refresh the same five dependent views after
                // onAlarmChanged.
                fragment.updateDependentViews(fragment.views.autoSilenceView, fragment.views.snoozeView,
                        fragment.views.missedRepeatView, fragment.views.crescendoView, fragment.views.volumeView);
            }
            case 4 -> {
                fragment.alarm.snoozeDuration = bundle.getInt("alarm_snooze_duration_value");
                fragment.onSnoozeChanged();
                fragment.onAlarmChanged();
                fragment.updateDependentViews(fragment.views.autoSilenceView, fragment.views.snoozeView,
                        fragment.views.missedRepeatView, fragment.views.crescendoView, fragment.views.volumeView);
            }
            case 5 -> {
                fragment.alarm.repeatLimit = bundle.getInt("result_missed_repeat_limit");
                fragment.onAlarmChanged();
            }
            case 6 -> {
                fragment.alarm.crescendoDuration = bundle.getInt("volume_crescendo_duration_value");
                fragment.onCrescendoChanged();
            }
            // Both time-picker types pass false as the third argument. The delay branch in default
            // passes true.
            case 10 -> fragment.setTime(
                    bundle.getInt("material_time_picker_hours"),
                    bundle.getInt("material_time_picker_minutes"),
                    false);
            case 11 -> {
                fragment.alarm.alarmVolume = bundle.getInt("result_volume_value");
                fragment.onVolumeChanged();
            }
            case 12 -> fragment.setTime(
                    bundle.getInt("spinner_time_picker_hours"),
                    bundle.getInt("spinner_time_picker_minutes"),
                    false);
            // Computes a time of day from now plus the delay; Calendar.add carries over into the
            // next day. Example: at 22:30, a delay of 2 h 45 min gives 00:30 and then 01:15, so
            // setTime(1, 15, true) is called.
            default -> {
                final int hour = bundle.getInt("alarm_delay_dialog_hours");
                final int minute = bundle.getInt("alarm_delay_dialog_minutes");

                final Calendar alarmTime = Calendar.getInstance();
                alarmTime.add(Calendar.HOUR_OF_DAY, hour);
                alarmTime.add(Calendar.MINUTE, minute);

                fragment.setTime(alarmTime.get(Calendar.HOUR_OF_DAY), alarmTime.get(Calendar.MINUTE), true);
            }
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        // A cancelled pick, or one with no data, leaves the ringtone unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        final Uri uri;
        // From TIRAMISU on, the URI is read through a helper; older releases use the deprecated
        // untyped getParcelableExtra.
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
            uri = (Uri) IntentExtras.getPickedRingtoneUri(data);
        } else {
            //noinspection deprecation
            uri = (Uri) data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
        }

        // A null URI, which the picker returns when no sound is chosen, stores DEFAULT_RINGTONE
        // instead of null.
        fragment.alarm.ringtone = uri != null ? uri : AlarmStarter.DEFAULT_RINGTONE;
        fragment.onRingtoneChanged();
    }
}
