/*
 * Holds the list of output devices, which stays empty until refresh first asks the AudioManager;
 * onDevicesChanged simply rereads it.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/**
 * Keeps the current audio output devices.
 */
public class AudioDeviceTracker {
    public final Context context;
    public AudioDeviceInfo[] outputs = new AudioDeviceInfo[0];
    /** The device the audio is routed to, or null. */
    public AudioDeviceInfo routedDevice;

    public AudioDeviceTracker(Context context) {
        // Keeps the application context, so the tracker holds no activity.
        this.context = context.getApplicationContext();
    }

    /** Reads the output devices again. */
    public void refresh() {
        outputs = AudioServices.getAudioManager(context).getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    }

    public void onDevicesChanged() {
        refresh();
    }
}
