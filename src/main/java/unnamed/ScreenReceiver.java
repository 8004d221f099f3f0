/*
 * On any broadcast, whatever its action, empties the SparseArray in holder.primary and sets
 * secondary and tertiary to null.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Clears the cached number and weekday strings when the locale changes.
 */
public final class ScreenReceiver extends BroadcastReceiver {
    public final int kind;
    public final ObfuscatedHolder holder;

    public ScreenReceiver(int kind, ObfuscatedHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((android.util.SparseArray) this.holder.primary).clear();
        this.holder.secondary = null;
        this.holder.tertiary = null;
    }
}
