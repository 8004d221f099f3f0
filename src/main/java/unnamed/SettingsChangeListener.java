/*
 * Sets the settings activity's isZeroState to true when the reported int is 0, and to false for
 * any other value.
 */
package unnamed;

import com.best.deskclock.settings.SettingsActivity;

public final class SettingsChangeListener implements IntChangeListener {

    public final SettingsActivity activity;

    public SettingsChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(int result) {
        final SettingsActivity list = this.activity;

        final boolean isMatch = result == 0;
        list.isZeroState = isMatch;
    }
}
