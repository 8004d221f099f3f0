/*
 * Keeps the latest visible insets, the insets that ignore visibility, and the groups to notify
 * when they change.
 */
package unnamed;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

/**
 * Keeps the last safe insets (visible and ignoring visibility) and the listener groups told of
 * changes.
 */
public class InsetsTracker {
    public final ArrayList groups = new ArrayList();
    public Insets currentInsets;
    public Insets maxInsets;
}
