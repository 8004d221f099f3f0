/*
 * Preference screen that loads the alarm volume layout and keeps the speaker and headset
 * preferences for the device listener. It listens for audio device changes only while resumed.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Bundle;

import com.best.deskclock.R;

/**
 * The settings screen for the alarm volume and audio output: the volume slider, and the speaker
 * and headset options, enabled as external devices come and go (AudioDeviceListener kind 3).
 */
public class VolumeDialog extends PreferenceFragmentBase {

    /** True while one of this screen's dialogs is shown, so that a second one is not opened. */
    public boolean dialogShowing;

    /** The audio output options. */
    public AudioOutputPreference speakerOption;
    public AudioOutputPreference headsetOption;

    private final AudioDeviceListener deviceListener = new AudioDeviceListener(3, this);

    /** Loaded after the base class moved the store to device-protected storage, where the alarms read it. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_alarm_volume);
        // findPreference returns null when the layout lacks the key, so these keys must match
        // settings_alarm_volume.
        speakerOption = findPreference("key_speaker_output");
        headsetOption = findPreference("key_headset_output");
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.alarm_volume_title);
    }

    /** The system reports the devices connected now as added, then each change. */
    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the listener never runs while the screen is
        // hidden.
        requireContext().getSystemService(AudioManager.class).registerAudioDeviceCallback(deviceListener, null);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, so no device callback reaches the screen during the
        // rest of the pause.
        requireContext().getSystemService(AudioManager.class).unregisterAudioDeviceCallback(deviceListener);
        super.onPause();
    }
}
