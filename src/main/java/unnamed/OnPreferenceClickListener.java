package unnamed;

import androidx.preference.Preference;

public interface OnPreferenceClickListener {
    /**
     * The fragment's implementation returns false only when it has no activity.
     */
    boolean onPreferenceClick(Preference preference);
}
