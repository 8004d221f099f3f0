package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

/**
 * An audio output option of the settings (speaker or headset), enabled as external devices come
 * and go (AudioDeviceListener).
 */
public class AudioOutputPreference extends Preference {
    public AudioOutputPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the option back to its state with no external device. */
    public void reset() {
    }

    /** Forgets the devices listed under the option. */
    public void clearItems() {
    }
}
