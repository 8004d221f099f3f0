/*
 * Static alarm helpers with no state of their own. start hands the creation of a new alarm to
 * HandleApiCalls inside this app through an explicit SET_ALARM intent. isExternal sorts an audio
 * output, by its device type alone, into outputs the user attached and everything else, such as
 * the built-in speaker.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.Settings;

import com.best.deskclock.controller.HandleApiCalls;

/**
 * Alarm helpers.
 */
public final class AlarmStarter {
    /** The ringtone of an alarm that has none of its own: the system's alarm sound. */
    public static final Uri DEFAULT_RINGTONE = Settings.System.DEFAULT_ALARM_ALERT_URI;

    private AlarmStarter() {
    }

    /**
     * Starts creating a new alarm: a SET_ALARM request with no time asks the user for one.
     */
    public static void start(Activity activity) {
        // A null activity is ignored instead of throwing.
        if (activity != null) {
            activity.startActivity(new Intent(AlarmClock.ACTION_SET_ALARM).setClass(activity, HandleApiCalls.class));
        }
    }

    /**
     * @return true for an output the user plugs in or pairs: wired or USB headset or headphones,
     *         a Bluetooth device
     */
    public static boolean isExternal(AudioDeviceInfo device) {
        // The device must not be null, because getType is called on it directly.
        switch (device.getType()) {
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            case AudioDeviceInfo.TYPE_BLE_HEADSET:
            case AudioDeviceInfo.TYPE_BLE_SPEAKER:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
            case AudioDeviceInfo.TYPE_USB_DEVICE:
                return true;
            // Built-in outputs such as the speaker or earpiece count as not external, and so does
            // any type not listed above.
            default:
                return false;
        }
    }
}
