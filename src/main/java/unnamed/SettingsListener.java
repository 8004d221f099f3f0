/*
 * Listens for any shared preference change and drops three cached values at once, whatever key
 * changed.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Clears the cached number and weekday strings when a setting changes; they are rebuilt on the
 * next use, in the language then in force.
 */
public final class SettingsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final ObfuscatedHolder holder;

    public SettingsListener(int kind, ObfuscatedHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        ((android.util.SparseArray) this.holder.primary).clear();
        this.holder.secondary = null;
        this.holder.tertiary = null;
    }
}
