/*
 * Reacts to audio output devices being added or removed, and kind picks one of four targets: 0 a
 * SettingsScreen, 1 an AudioDeviceTracker, 2 an AdvancedPlayer, and any other value a
 * VolumeDialog. The target is stored as Object and cast in each branch, so kind and target type
 * must match at construction or the cast throws ClassCastException. The two screen branches switch
 * a speaker option against a headset option. The tracker branch hands off to the tracker. The
 * player branch reroutes playback and adjusts volume. Every target except the tracker recognises
 * external devices through AlarmStarter.isExternal.
 */
package unnamed;

import android.content.SharedPreferences;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.media3.exoplayer.ExoPlayer;

import com.best.deskclock.R;

import java.util.Objects;

public final class AudioDeviceListener extends AudioDeviceCallback {
    public final int kind;
    public final Object target;

    public AudioDeviceListener(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // android.media.AudioDeviceCallback
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                super.onAudioDevicesAdded(audioDeviceInfoArr);
                SettingsScreen settingsScreen = (SettingsScreen) obj;
                // The speaker option is reset first. If no added device is external it stays in
                // that reset state; otherwise the loop below disables it and enables the headset
                // option. Several external devices just repeat the same settings.
                settingsScreen.speakerOption.reset();
                for (AudioDeviceInfo audioDeviceInfo : audioDeviceInfoArr) {
                    if (AlarmStarter.isExternal(audioDeviceInfo)) {
                        settingsScreen.speakerOption.setEnabled(false);
                        settingsScreen.speakerOption.setSummary(R.string.unavailable_audio_output);
                        settingsScreen.headsetOption.setEnabled(true);
                        settingsScreen.headsetOption.setSummary(R.string.picker_category_audio_titles);
                    }
                }
                return;
            case 1:
                ((AudioDeviceTracker) obj).onDevicesChanged();
                return;
            case 2:
                AdvancedPlayer advancedPlayer = (AdvancedPlayer) obj;
                AudioManager audioManager = advancedPlayer.audioManager;
                SharedPreferences preferences = advancedPlayer.preferences;
                // Each external device in the batch is handled in turn, so with several the last
                // one becomes the player's preferred device. While the player is null nothing
                // happens, not even the external-output flag.
                for (AudioDeviceInfo audioDeviceInfo3 : audioDeviceInfoArr) {
                    if (AlarmStarter.isExternal(audioDeviceInfo3)) {
                        AdvancedPlayer.log.info("External audio device connected: forcing playback to it");
                        ExoPlayer player = advancedPlayer.player;
                        if (player != null) {
                            player.setPreferredAudioDevice(audioDeviceInfo3);
                            advancedPlayer.player.setAudioAttributes(AdvancedPlayer.buildAudioAttributes(true), false);
                            advancedPlayer.setExternalOutput(true);
                            // Volume is the stored percentage (default 70) scaled to stream 3's
                            // maximum and truncated: with 70 and a maximum of 15, 0.7 × 15 = 10.5
                            // becomes 10. It is skipped when the setting is off or there is no
                            // AudioManager.
                            if (AppSettings.isExternalVolumeEnabled(preferences) && audioManager != null) {
                                advancedPlayer.setVolume((int) (preferences.getInt("key_external_audio_device_volume", 70) / 100.0F
                                        * audioManager.getStreamMaxVolume(3)));
                            }
                        }
                    }
                }
                return;
            default:
                super.onAudioDevicesAdded(audioDeviceInfoArr);
                VolumeDialog volumeDialog = (VolumeDialog) obj;
                volumeDialog.speakerOption.reset();
                for (AudioDeviceInfo audioDeviceInfo2 : audioDeviceInfoArr) {
                    if (AlarmStarter.isExternal(audioDeviceInfo2)) {
                        volumeDialog.speakerOption.setEnabled(false);
                        volumeDialog.speakerOption.setSummary(R.string.unavailable_audio_output);
                        volumeDialog.headsetOption.setEnabled(true);
                        volumeDialog.headsetOption.setSummary(R.string.picker_category_audio_titles);
                    }
                }
                return;
        }
    }

    @Override // android.media.AudioDeviceCallback
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                SettingsScreen settingsScreen = (SettingsScreen) obj;
                // Unlike the add branch, removal clears the headset option's items rather than
                // resetting the speaker option. The options are flipped back only if a removed
                // device is external.
                settingsScreen.headsetOption.clearItems();
                for (AudioDeviceInfo audioDeviceInfo : audioDeviceInfoArr) {
                    if (AlarmStarter.isExternal(audioDeviceInfo)) {
                        settingsScreen.speakerOption.setEnabled(true);
                        settingsScreen.speakerOption.setSummary(2131952091);
                        settingsScreen.headsetOption.setEnabled(false);
                        settingsScreen.headsetOption.setSummary(R.string.unknown_audio_route);
                    }
                }
                return;
            case 1:
                AudioDeviceTracker audioDeviceTracker = (AudioDeviceTracker) obj;
                AudioDeviceInfo routedDevice = audioDeviceTracker.routedDevice;
                // The tracked route is dropped only if that exact device was removed.
                // onDevicesChanged is called afterwards whether or not it matched.
                for (AudioDeviceInfo audioDeviceInfo3 : audioDeviceInfoArr) {
                    if (Objects.equals(audioDeviceInfo3, routedDevice)) {
                        audioDeviceTracker.routedDevice = null;
                        break;
                    }
                }
                audioDeviceTracker.onDevicesChanged();
                return;
            case 2:
                AdvancedPlayer advancedPlayer = (AdvancedPlayer) obj;
                AudioManager audioManager = advancedPlayer.audioManager;
                for (AudioDeviceInfo audioDeviceInfo4 : audioDeviceInfoArr) {
                    if (AlarmStarter.isExternal(audioDeviceInfo4)) {
                        AdvancedPlayer.log.info("External audio device disconnected: switching back to speaker");
                        if (advancedPlayer.player != null) {
                            // First output device of type 2 (built-in speaker), if any.
                            AudioDeviceInfo speaker = null;
                            for (AudioDeviceInfo output : audioManager.getDevices(2)) {
                                if (output.getType() == 2) {
                                    speaker = output;
                                    break;
                                }
                            }
                            // With no built-in speaker found, the preferred device is left as it
                            // was, but the audio attributes still switch to the non-external form.
                            if (speaker != null) {
                                advancedPlayer.player.setPreferredAudioDevice(speaker);
                            }
                            advancedPlayer.player.setAudioAttributes(AdvancedPlayer.buildAudioAttributes(false), false);
                            // Volume is only ever lowered back: with savedVolume 5 and the stream
                            // at 12 it is set to 5, while a stream at 3 is left alone. A negative
                            // savedVolume skips the restore and leaves volumeOverridden set.
                            // Otherwise the flag is cleared, so a later removal does not restore
                            // again.
                            if (advancedPlayer.volumeOverridden && advancedPlayer.savedVolume >= 0) {
                                int streamVolume = audioManager.getStreamVolume(3);
                                int savedVolume = advancedPlayer.savedVolume;
                                if (streamVolume > savedVolume) {
                                    audioManager.setStreamVolume(3, savedVolume, 0);
                                }
                                advancedPlayer.volumeOverridden = false;
                            }
                        }
                    }
                }
                return;
            default:
                VolumeDialog volumeDialog = (VolumeDialog) obj;
                volumeDialog.headsetOption.clearItems();
                for (AudioDeviceInfo audioDeviceInfo2 : audioDeviceInfoArr) {
                    if (AlarmStarter.isExternal(audioDeviceInfo2)) {
                        volumeDialog.speakerOption.setEnabled(true);
                        volumeDialog.speakerOption.setSummary(2131952091);
                        volumeDialog.headsetOption.setEnabled(false);
                        volumeDialog.headsetOption.setSummary(R.string.unknown_audio_route);
                    }
                }
                return;
        }
    }
}
