/*
 * Reads the theme's background for clickable items in a given context.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Drawables taken from the theme.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * @return the theme's ripple for clickable items: kind 0 bounded, any other kind borderless
     */
    public static Drawable getItemBackground(Context context, int kind) {
        // Any kind but 0 picks the borderless ripple, e.g. 1 or -1.
        int attr = kind == 0 ? android.R.attr.selectableItemBackground : android.R.attr.selectableItemBackgroundBorderless;
        // The styled attributes must be recycled. The finally recycles them after the drawable is
        // read, and also when getDrawable throws.
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }
}
