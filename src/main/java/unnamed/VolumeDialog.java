package unnamed;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * The settings screen for the alarm volume and audio output.
 */
public class VolumeDialog extends PreferenceFragmentCompat {

    /** True while one of this screen's dialogs is shown, so that a second one is not opened. */
    public boolean dialogShowing;

    /** The audio output options. */
    public AudioOutputPreference speakerOption;
    public AudioOutputPreference headsetOption;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }
}
