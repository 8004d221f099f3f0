/*
 * Robolectric tests for the number-entry dialogs on the alarm settings screen and the preferences
 * they write. Before each test, openAlarmSettings builds a new SettingsActivity, opens the alarm
 * sub-screen and sets the shared activity, screen and prefs fields, which the tests may refresh by
 * calling it again. A test opens a dialog by clicking its preference and finding the dialog
 * fragment by tag, types into the dialog's fields, presses a button or the keyboard's done action,
 * and checks the stored int and the preference summary. Values that are out of range disable the
 * positive button, while the neutral button restores a default.
 */
package com.best.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.best.deskclock.settings.SettingsActivity;
import com.google.android.material.checkbox.MaterialCheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.Alarm;
import unnamed.AutoSilenceDurationDialog;
import unnamed.ReminderTimeDialogFragment;
import unnamed.SettingsScreen;
import unnamed.VibrationStartDelayDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTest {

    SettingsActivity activity;
    SettingsScreen screen;
    SharedPreferences prefs;

    static void idle() {
        // Twenty milliseconds of virtual time is enough for posted fragment transactions and
        // dialog updates to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Before
    public void openAlarmSettings() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat main = SettingsTest.screen(activity);
        main.findPreference("key_alarm_settings").performClick();
        idle();
        screen = SettingsTest.screen(activity);
        prefs = DeskClockApplication.getDefaultSharedPreferences(activity);
    }

    @SuppressWarnings("unchecked")
    <T extends DialogFragment> T open(String key, String tag) {
        screen.findPreference(key).performClick();
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void press(DialogFragment fragment, int button) {
        ((AlertDialog) fragment.getDialog()).getButton(button).performClick();
        idle();
    }

    String summary(String key) {
        return screen.findPreference(key).getSummary().toString();
    }

    @Test
    public void autoSilenceDurationDialog() throws Exception {
        String key = SettingsScreen.KEY_AUTO_SILENCE_DURATION;
        Alarm alarm = Alarm.addAlarm(activity.getContentResolver(), new Alarm(7, 0));
        AutoSilenceDurationDialog dialog = open(key, "auto_silence_duration_dialog");
        // 61 minutes is out of range: the positive button is disabled and the title is replaced by
        // the error message.
        dialog.binding.minutesInput.setText("61");
        assertFalse(((AlertDialog) dialog.getDialog()).getButton(Dialog.BUTTON_POSITIVE).isEnabled());
        assertEquals(activity.getString(R.string.auto_silence_duration_input_error_message),
                ((TextView) dialog.getDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // 2 minutes and 30 seconds are stored as 2 × 60 + 30 = 150 seconds; the done action
        // commits the same as the positive button.
        dialog.binding.minutesInput.setText("2");
        dialog.binding.secondsInput.setText("30");
        dialog.binding.secondsInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals(150, prefs.getInt(key, 0));
        assertEquals("2 min 30 s", summary(key));
        // Every alarm takes the new duration.
        AlarmsTest.drain();
        assertEquals(150, Alarm.getAlarm(activity.getContentResolver(), alarm.id).autoSilenceDuration);
        // Cancelled at once, the dialog is gone when its keyboard is due.
        screen.findPreference(key).performClick();
        // Runs one task at a time until the fragment exists, is resumed and its minutes field is
        // attached, then cancels at once; the 300 ms idle runs any delayed work it posted, and the
        // test passes if none of it throws.
        do shadowOf(Looper.getMainLooper()).runOneTask();
        while ((dialog = (AutoSilenceDurationDialog) activity.getSupportFragmentManager().findFragmentByTag("auto_silence_duration_dialog")) == null
                || !dialog.isResumed() || !dialog.binding.minutesInput.isAttachedToWindow());
        press(dialog, Dialog.BUTTON_NEGATIVE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        dialog = open(key, "auto_silence_duration_dialog");
        ((MaterialCheckBox) dialog.binding.endOfRingtoneCheck).setChecked(true);
        press(dialog, Dialog.BUTTON_POSITIVE);
        // Ending with the ringtone is stored as -2, not as a duration.
        assertEquals(-2, prefs.getInt(key, 0));
        assertEquals(activity.getString(R.string.auto_silence_end_of_ringtone), summary(key));

        // Empty fields mean never; the default button restores ten minutes.
        dialog = open(key, "auto_silence_duration_dialog");
        ((MaterialCheckBox) dialog.binding.endOfRingtoneCheck).setChecked(false);
        dialog.binding.minutesInput.setText("");
        dialog.binding.secondsInput.setText("");
        press(dialog, Dialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.auto_silence_never), summary(key));
        press(open(key, "auto_silence_duration_dialog"), Dialog.BUTTON_NEUTRAL);
        // The default button stores 600 seconds, ten minutes.
        assertEquals(600, prefs.getInt(key, 0));
    }

    @Test
    public void sensorActionIsStoredWhereTheRingingAlarmReadsIt() {
        ListPreference shake = screen.findPreference("key_shake_action");
        shake.setValue("1");
        assertEquals("1", prefs.getString("key_shake_action", null));
        // A new activity and screen read the value back from the preferences, not from the old
        // widget.
        openAlarmSettings();
        shake = screen.findPreference("key_shake_action");
        assertEquals("1", shake.getValue());
        shake.setValue("0");
        assertEquals("0", prefs.getString("key_shake_action", null));
        // The advanced audio playback switch, which the players read, is there.
        screen.findPreference("key_advanced_audio_playback").performClick();
        // One click turns the switch on from its off default.
        assertTrue(prefs.getBoolean("key_advanced_audio_playback", false));
    }

    @Test
    public void vibrationStartDelayDialog() {
        String key = SettingsScreen.KEY_VIBRATION_START_DELAY;
        VibrationStartDelayDialog dialog = open(key, "vibration_start_delay_dialog");
        TextView input = (TextView) dialog.binding.input;
        // No delay is set yet, so "none" is checked until the user unchecks it.
        ((MaterialCheckBox) dialog.binding.checkBox).setChecked(false);
        // 11 minutes is out of range, so the positive button is disabled and the done action
        // leaves the dialog open.
        input.setText("11");
        assertFalse(dialog.positiveButton.isEnabled());
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertTrue(dialog.isAdded());
        input.setText("5");
        press(dialog, Dialog.BUTTON_POSITIVE);
        // 5 minutes are stored as 5 × 60 = 300 seconds.
        assertEquals(300, prefs.getInt(key, -1));
        assertEquals("5 min", summary(key));

        // "None" and the default button both mean no delay.
        dialog = open(key, "vibration_start_delay_dialog");
        ((MaterialCheckBox) dialog.binding.checkBox).setChecked(true);
        press(dialog, Dialog.BUTTON_POSITIVE);
        assertEquals(0, prefs.getInt(key, -1));
        assertEquals(activity.getString(R.string.vibration_delay_none), summary(key));
        // 120 is written directly so that the default button's reset to 0 is visible.
        prefs.edit().putInt(key, 120).commit();
        press(open(key, "vibration_start_delay_dialog"), Dialog.BUTTON_NEUTRAL);
        assertEquals(0, prefs.getInt(key, -1));
    }

    @Test
    public void reminderTimeDialog() {
        String key = SettingsScreen.KEY_ALARM_NOTIFICATION_REMINDER_TIME;
        ReminderTimeDialogFragment dialog = open(key, "alarm_notification_reminder_time_dialog");
        // 25 hours is out of range, so the positive button is disabled.
        dialog.binding.hoursEditText.setText("25");
        assertFalse(dialog.positiveButton.isEnabled());
        dialog.binding.hoursEditText.setText("1");
        dialog.binding.minutesEditText.setText("30");
        assertTrue(dialog.positiveButton.isEnabled());
        // With valid values the done action stores 1 × 60 + 30 = 90 minutes and closes the dialog.
        dialog.binding.minutesEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("alarm_notification_reminder_time_dialog"));
        assertEquals(90, prefs.getInt(key, 0));
        assertEquals("1 h 30 min", summary(key));

        dialog = open(key, "alarm_notification_reminder_time_dialog");
        dialog.binding.hoursEditText.setText("");
        dialog.binding.minutesEditText.setText("");
        press(dialog, Dialog.BUTTON_POSITIVE);
        // Both fields left empty store 1, not 0; the default button then restores 30.
        assertEquals(1, prefs.getInt(key, 0));
        press(open(key, "alarm_notification_reminder_time_dialog"), Dialog.BUTTON_NEUTRAL);
        assertEquals(30, prefs.getInt(key, 0));
    }
}
