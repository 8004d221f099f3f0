/*
 * Tests settings screens tied to audio and permissions: the alarm volume slider and its minus and
 * plus buttons against AudioManager's alarm stream, the speaker and headset output options against
 * connected devices, and the permissions management screen. Each test starts from the
 * SettingsActivity field; open clicks an entry on the screen shown now and returns the screen it
 * opens, so calls must follow the hierarchy, alarm settings before the alarm volume screen.
 * Robolectric's AudioManager shadow supplies volumes and devices, and SettingsTest.idle runs the
 * posted work after each change.
 */
package com.best.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.settings.PermissionsManagementActivity;
import com.best.deskclock.settings.SettingsActivity;
import com.best.deskclock.settings.custompreference.AlarmVolumePreference;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AudioOutputPreference;
import unnamed.ClickActionHandler;
import unnamed.SettingsScreen;
import unnamed.VolumeDialog;

@RunWith(RobolectricTestRunner.class)
public class AudioSettingsTest {

    final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    final AudioManager audio = activity.getSystemService(AudioManager.class);

    /** Opens the entry's screen from the screen shown now. */
    <T> T open(String key) {
        // T is taken from the caller's assignment, so a wrong type fails there with a
        // ClassCastException.
        PreferenceFragmentCompat shown = SettingsTest.screen(activity);
        shown.findPreference(key).performClick();
        SettingsTest.idle();
        return SettingsTest.screen(activity);
    }

    /** Opens the alarm volume screen's slider, the alarm stream's lowest volume being 1. */
    AlarmVolumePreference volumePreference(int volume) {
        // With a minimum of 1 the slider starts at volume 1: slider value is volume minus 1, so
        // volume 3 shows as 2 and the slider ends at max minus 1.
        shadowOf(audio).setStreamMinVolume(1);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);
        open("key_alarm_settings");
        VolumeDialog screen = open("key_alarm_volume_settings");
        return screen.findPreference("key_alarm_volume");
    }

    @Test
    public void volumeSliderAndButtonsSetTheAlarmStreamAndFollowIt() {
        AlarmVolumePreference preference = volumePreference(3);
        Slider slider = (Slider) preference.binding.slider;
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        assertEquals(2f, slider.getValue(), 0f);
        assertEquals(max - 1, slider.getValueTo(), 0f);

        preference.binding.plusButton.performClick();
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        preference.binding.minusButton.performClick();
        preference.binding.minusButton.performClick();
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        // The text shows the stream volume over its maximum, not the slider's value.
        assertEquals("2 / " + max, ((TextView) preference.binding.valueText).getText().toString());

        // The user drags the slider to its end: the stream follows once the posted update runs.
        slider.setValue(max - 1);
        // A drag reports fromUser true, so onValueChange is called with it here; the stream update
        // is posted and idle runs it: slider max minus 1 becomes volume max, which turns plus off.
        preference.onValueChange(slider, max - 1, true);
        SettingsTest.idle();
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertFalse(preference.binding.plusButton.isEnabled());

        // Another app lowers the volume: the slider follows.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        // The preference learns of outside changes through this settings URI; after idle, volume 1
        // shows as slider 0.
        activity.getContentResolver().notifyChange(Settings.System.getUriFor("volume_alarm_speaker"), null);
        SettingsTest.idle();
        assertEquals(0f, slider.getValue(), 0f);
        assertEquals("1 / " + max, ((TextView) preference.binding.valueText).getText().toString());
        // The buttons follow too, and their signs have room to show.
        assertEquals(0, preference.binding.plusButton.getPaddingLeft());
        assertTrue(preference.binding.plusButton.isEnabled());
        preference.binding.plusButton.performClick();
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void volumeStepsStayBetweenTheLowestAndHighestVolume() {
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        AlarmVolumePreference preference = volumePreference(max);
        preference.binding.plusButton.performClick();
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        // A step of minus twice max goes far below the range and is clamped to the lowest volume
        // 1, where minus turns off and plus on; plus at max likewise leaves the volume at max.
        new ClickActionHandler(-2 * max, 0, preference).onClick(preference.binding.minusButton);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertFalse(preference.binding.minusButton.isEnabled());
        assertTrue(preference.binding.plusButton.isEnabled());
    }

    @Test
    public void anExternalDeviceEnablesTheHeadsetOption() {
        AudioDeviceInfo headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build();
        SettingsScreen alarmSettings = open("key_alarm_settings");
        AudioOutputPreference speaker = alarmSettings.findPreference("key_speaker_output");
        AudioOutputPreference headsetOption = alarmSettings.findPreference("key_headset_output");
        // With only the built-in speaker, the speaker option is the one enabled.
        assertTrue(speaker.isEnabled());
        assertFalse(headsetOption.isEnabled());

        // true notifies the registered device callbacks, so the options swap at once and the
        // speaker's summary says it is unavailable; removing the headset swaps them back.
        shadowOf(audio).addOutputDevice(headset, true);
        SettingsTest.idle();
        assertFalse(speaker.isEnabled());
        assertTrue(headsetOption.isEnabled());
        assertEquals(activity.getString(R.string.unavailable_audio_output), speaker.getSummary().toString());

        shadowOf(audio).removeOutputDevice(headset, true);
        SettingsTest.idle();
        assertTrue(speaker.isEnabled());
        assertFalse(headsetOption.isEnabled());

        // The volume screen's options follow the devices too, from those connected when it opens.
        shadowOf(audio).addOutputDevice(headset, false);
        // The headset was added without notifying callbacks, so the volume screen's options can
        // only reflect it by reading the devices when the screen opens.
        VolumeDialog volume = open("key_alarm_volume_settings");
        SettingsTest.idle();
        assertFalse(volume.speakerOption.isEnabled());
        assertTrue(volume.headsetOption.isEnabled());
    }

    /**
     * Confirms the dialog a permission row shows before it leaves for the system settings.
     */
    static void openSettings() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        SettingsTest.idle();
    }

    @Test
    public void permissionsScreenListsThePermissionsWithTheirState() {
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // Notifications off gives the first row Not granted; WAKE_LOCK granted gives the second
        // Granted.
        shadowOf(notifications).setNotificationsEnabled(false);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WAKE_LOCK);
        RecyclerView entries = SettingsTest.<PreferenceFragmentCompat>screen(activity).getListView();
        // The entry may be off screen, so its adapter position is looked up, scrolled to and laid
        // out by idle before its view holder is clicked.
        int row = ((PreferenceGroup.PreferencePositionCallback) entries.getAdapter())
                .getPreferenceAdapterPosition("key_permissions_management");
        entries.scrollToPosition(row);
        SettingsTest.idle();
        entries.findViewHolderForAdapterPosition(row).itemView.performClick();
        ActivityController<PermissionsManagementActivity> permissions = Robolectric.buildActivity(
                PermissionsManagementActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        SettingsTest.idle();
        // The fragment's root view holds one child per permission, two here.
        ViewGroup list = (ViewGroup) SettingsTest.<Fragment>screen(permissions.get()).requireView();
        assertEquals(2, list.getChildCount());
        TextView notificationState = list.getChildAt(0).findViewById(android.R.id.summary);
        assertEquals("Not granted", notificationState.getText().toString());
        assertEquals("Granted", ((TextView) list.getChildAt(1).findViewById(android.R.id.summary)).getText().toString());

        // A permission not granted opens its settings for a result.
        list.getChildAt(0).performClick();
        openSettings();
        Intent settings = shadowOf(permissions.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());

        // Granted there: the screen shows it when it comes back; a granted one opens its settings too.
        shadowOf(notifications).setNotificationsEnabled(true);
        // Pausing and resuming makes the screen read the permission states again, as on return
        // from the settings it opened.
        permissions.pause().resume();
        SettingsTest.idle();
        assertEquals("Granted", notificationState.getText().toString());
        // A granted permission also opens the app's details settings, started without asking for a
        // result.
        list.getChildAt(1).performClick();
        openSettings();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(permissions.get()).getNextStartedActivity().getAction());
    }
}
