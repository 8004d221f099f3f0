/*
 * Immutable holder for one FloatingActionButton given at construction.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabHolder {
    public final FloatingActionButton fab;

    public FabHolder(FloatingActionButton fab) {
        this.fab = fab;
    }
}
