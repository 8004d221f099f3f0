/*
 * Re-declares the AndroidX preference click callback as this package's own interface.
 */
package unnamed;

import androidx.preference.Preference;

public interface OnPreferenceClickListener extends Preference.OnPreferenceClickListener {
    @Override
    boolean onPreferenceClick(Preference preference);
}
