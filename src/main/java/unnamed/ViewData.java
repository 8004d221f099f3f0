/*
 * Immutable holder of the one typeface that list rows share.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * What the rows of a list share: the typeface of their labels.
 */
public final class ViewData {
    public final Typeface typeface;

    public ViewData(Typeface typeface) {
        this.typeface = typeface;
    }
}
