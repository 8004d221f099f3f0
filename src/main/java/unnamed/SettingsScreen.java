package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * The alarm settings screen.
 */
public class SettingsScreen extends PreferenceFragmentCompat {

    /** The dialog this screen shows, or null. */
    public Dialog activeDialog;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }
}
