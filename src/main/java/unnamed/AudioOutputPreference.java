/*
 * A preference that records its enabled state and summary once, at construction, and restores them
 * on reset; clearItems has an empty body.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

/**
 * An audio output option of the settings (speaker or headset), enabled as external devices come
 * and go (AudioDeviceListener). Its XML gives its state while no external device is connected.
 */
public class AudioOutputPreference extends Preference {
    private final boolean declaredEnabled;
    private final CharSequence declaredSummary;

    public AudioOutputPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read right after super has applied the XML attributes and before anything changes them,
        // so both fields hold the declared values.
        declaredEnabled = isEnabled();
        declaredSummary = getSummary();
    }

    /** Puts the option back to its state with no external device, as its XML gives it. */
    public void reset() {
        setEnabled(declaredEnabled);
        setSummary(declaredSummary);
    }

    /** Forgets the devices listed under the option: the option lists none, so nothing changes. */
    public void clearItems() {
    }
}
