/*
 * Stores and shows alarm and timer durations chosen in small dialogs. A click on an entry opens
 * the matching dialog with the value from getValue; the dialog answers with a fragment result, and
 * the listeners set up in onCreate pass it to storeValue, which writes the int and calls
 * updateSummaries. onResume and onPause pair the audio device callback so it runs only while the
 * screen is in front. Durations are in seconds, except the reminder time, which is in minutes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import androidx.preference.Preference;

import com.best.deskclock.R;

/**
 * The alarm settings screen. Each of its entries opens an input dialog (auto-silence duration,
 * vibration start delay, notification reminder time); the dialog's fragment result is stored as an
 * int under the preference key it carries, and the entry's summary shows it.
 */
public class SettingsScreen extends PreferenceFragmentBase {

    public static final String KEY_AUTO_SILENCE_DURATION = "key_auto_silence_duration";
    public static final String KEY_TIMER_AUTO_SILENCE_DURATION = "key_timer_auto_silence_duration";
    public static final String KEY_VIBRATION_START_DELAY = "key_vibration_start_delay";
    public static final String KEY_ALARM_NOTIFICATION_REMINDER_TIME = "key_alarm_notification_reminder_time";

    /** Defaults: 10 minutes (alarm) and 30 seconds (timer) of ringing, no delay, 30 minutes. */
    public static final int DEFAULT_AUTO_SILENCE_DURATION = 10 * 60;
    public static final int DEFAULT_TIMER_AUTO_SILENCE_DURATION = 30;
    public static final int DEFAULT_VIBRATION_START_DELAY = 0;
    public static final int DEFAULT_ALARM_NOTIFICATION_REMINDER_TIME = 30;

    /** The dialog this screen shows, or null. */
    public Dialog activeDialog;

    /** Saves the alarms that AlarmToggleTask changes. */
    public AlarmNotifier alarmUpdater;

    /** The audio output options, enabled as external devices come and go (AudioDeviceListener kind 0). */
    public AudioOutputPreference speakerOption;
    public AudioOutputPreference headsetOption;
    /**
     * One listener instance is kept, so the object registered in onResume is the same one
     * unregistered in onPause.
     */
    private final AudioDeviceListener deviceListener = new AudioDeviceListener(0, this);

    /** Loaded after the base class moved the store to device-protected storage, where the alarms read it. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_alarm);
        // findPreference returns null when the XML lacks the key, and these fields are then null.
        speakerOption = findPreference("key_speaker_output");
        headsetOption = findPreference("key_headset_output");
        alarmUpdater = new AlarmNotifier(requireContext(), null, null);

        // Registered with this fragment as lifecycle owner, so a result is delivered only while
        // the fragment is at least started, and a later listener for the same request key replaces
        // this one.
        getParentFragmentManager().setFragmentResultListener(
                AutoSilenceDurationDialog.AUTO_SILENCE_DURATION_REQUEST_KEY, this, (requestKey, result) -> {
                    final String key = result.getString(AutoSilenceDurationDialog.AUTO_SILENCE_DURATION_RESULT_PREF_KEY);
                    final int value = result.getInt(AutoSilenceDurationDialog.AUTO_SILENCE_DURATION_VALUE);
                    storeValue(key, value);
                    // Both auto-silence keys come back under this request key, but only the alarm
                    // duration is pushed to the existing alarms; the timer duration is only
                    // stored.
                    if (KEY_AUTO_SILENCE_DURATION.equals(key)) {
                        // Every alarm takes the new duration.
                        AppExecutors.diskIO.execute(new AlarmToggleTask(this, String.valueOf(value), 1));
                    }
                });
        // The delay and reminder dialogs only store their value; nothing else is updated.
        getParentFragmentManager().setFragmentResultListener("vibration_start_delay_request_key", this,
                (requestKey, result) -> storeValue(result.getString("vibration_start_delay_result_pref_key"),
                        result.getInt("vibration_start_delay_value")));
        getParentFragmentManager().setFragmentResultListener("alarm_notification_reminder_time_request_key", this,
                (requestKey, result) -> storeValue(result.getString("alarm_notification_reminder_time_result_pref_key"),
                        result.getInt("alarm_notification_reminder_time_value")));

        // Fills the summaries once at creation; later changes refresh them through storeValue.
        updateSummaries();
    }

    /** The system reports the devices connected now as added, then each change. */
    @Override
    public void onResume() {
        super.onResume();
        requireContext().getSystemService(AudioManager.class).registerAudioDeviceCallback(deviceListener, null);
    }

    @Override
    public void onPause() {
        // Undoes the onResume registration with the same listener object.
        requireContext().getSystemService(AudioManager.class).unregisterAudioDeviceCallback(deviceListener);
        super.onPause();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.alarm_settings_title);
    }

    /**
     * Opens the input dialog of the clicked entry with its stored value.
     */
    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        final String key = preference.getKey();
        // Both auto-silence entries share one dialog; the key passed in tells the result listener
        // which preference to write.
        if (KEY_AUTO_SILENCE_DURATION.equals(key) || KEY_TIMER_AUTO_SILENCE_DURATION.equals(key)) {
            FragmentUtils.showDialogFragment(getParentFragmentManager(),
                    AutoSilenceDurationDialog.newInstance(key, getValue(key)), "auto_silence_duration_dialog");
            // Returning true marks the click as handled, so the base class does nothing more with
            // it.
            return true;
        } else if (KEY_VIBRATION_START_DELAY.equals(key)) {
            FragmentUtils.showDialogFragment(getParentFragmentManager(),
                    VibrationStartDelayDialog.newInstance(key, getValue(key)), "vibration_start_delay_dialog");
            return true;
        } else if (KEY_ALARM_NOTIFICATION_REMINDER_TIME.equals(key)) {
            FragmentUtils.showDialogFragment(getParentFragmentManager(),
                    ReminderTimeDialogFragment.newInstance(key, getValue(key)), "alarm_notification_reminder_time_dialog");
            return true;
        }
        // Other entries, such as the audio outputs, keep the base handling.
        return super.onPreferenceTreeClick(preference);
    }

    /**
     * @return the stored value of the entry, or its default
     */
    public int getValue(String key) {
        // Any key other than the first three, an unknown one included, gets the reminder default
        // of 30.
        final int defaultValue;
        if (KEY_AUTO_SILENCE_DURATION.equals(key)) {
            defaultValue = DEFAULT_AUTO_SILENCE_DURATION;
        } else if (KEY_TIMER_AUTO_SILENCE_DURATION.equals(key)) {
            defaultValue = DEFAULT_TIMER_AUTO_SILENCE_DURATION;
        } else if (KEY_VIBRATION_START_DELAY.equals(key)) {
            defaultValue = DEFAULT_VIBRATION_START_DELAY;
        } else {
            defaultValue = DEFAULT_ALARM_NOTIFICATION_REMINDER_TIME;
        }
        // The default applies only when nothing is stored; a stored 0 or negative value is
        // returned as it is, e.g. -1 for never.
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Stores a dialog's value under its preference key and refreshes the summaries. A result without
     * a key is ignored.
     */
    public void storeValue(String key, int value) {
        if (key == null) {
            return;
        }
        // apply writes to disk in the background but changes the in-memory values at once, so the
        // updateSummaries call below already reads the new value.
        preferences.edit().putInt(key, value).apply();
        updateSummaries();
    }

    /**
     * Shows each entry's value: e.g. "2 min 30 s", "Never" or "At the end of the ringtone" for the
     * auto-silence durations, "5 min" or "None" for the delay, "1 h 30 min" for the reminder.
     */
    public void updateSummaries() {
        // Negative values are markers, not durations: -1 means never and -2 means until the
        // ringtone ends; any other value is formatted as minutes and seconds.
        for (String key : new String[] {KEY_AUTO_SILENCE_DURATION, KEY_TIMER_AUTO_SILENCE_DURATION}) {
            final Preference preference = findPreference(key);
            // An entry missing from the XML is skipped instead of causing a failure.
            if (preference != null) {
                final int seconds = getValue(key);
                preference.setSummary(seconds == -1 ? getString(R.string.auto_silence_never)
                        : seconds == -2 ? getString(R.string.auto_silence_end_of_ringtone)
                        : formatSeconds(requireContext(), seconds));
            }
        }
        final Preference delayPreference = findPreference(KEY_VIBRATION_START_DELAY);
        if (delayPreference != null) {
            final int seconds = getValue(KEY_VIBRATION_START_DELAY);
            // The delay is stored in seconds and shown in whole minutes by integer division, e.g.
            // 300 gives 5 min.
            delayPreference.setSummary(seconds == 0 ? getString(R.string.vibration_delay_none)
                    : getString(R.string.summary_minutes, seconds / 60));
        }
        final Preference reminderPreference = findPreference(KEY_ALARM_NOTIFICATION_REMINDER_TIME);
        if (reminderPreference != null) {
            final int minutes = getValue(KEY_ALARM_NOTIFICATION_REMINDER_TIME);
            // The reminder is stored in minutes: 90 splits into 1 and 30 and gets the
            // hours-and-minutes text, while 60 splits into 1 and 0 and shows hours only.
            reminderPreference.setSummary(formatPair(requireContext(), minutes / 60, minutes % 60, R.string.summary_hours,
                    R.string.summary_minutes, R.string.summary_hours_minutes));
        }
    }

    /**
     * @return the duration in minutes and seconds, e.g. "2 min 30 s" for 150
     */
    public static String formatSeconds(Context context, int seconds) {
        // 150 splits into 2 and 30; 120 into 2 and 0, shown as minutes only; 45 into 0 and 45,
        // shown as seconds only.
        return formatPair(context, seconds / 60, seconds % 60, R.string.summary_minutes,
                R.string.summary_seconds, R.string.summary_minutes_seconds);
    }

    /**
     * @return e.g. "2 min 30 s" for (2, 30), "2 min" for (2, 0) and "30 s" for (0, 30)
     */
    private static String formatPair(Context context, int large, int small, int largeRes, int smallRes, int bothRes) {
        // The zero small part is checked first, so (0, 0) gives the large unit with 0, e.g. 0 min
        // for a zero seconds value.
        if (small == 0) {
            return context.getString(largeRes, large);
        }
        return large == 0 ? context.getString(smallRes, small) : context.getString(bothRes, large, small);
    }
}
