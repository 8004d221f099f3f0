/*
 * Wraps a view's foreground through DrawableWrapperCompat, which delegates drawing to the wrapped
 * drawable, and pairs it with a FocusRingState holding the ring's shape and top inset. Only the
 * foreground reaches the superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

/**
 * Material's focus ring drawable, which the Material version on the class path does not have: it
 * wraps a view's foreground and keeps the shape of the ring in its state.
 */
public class FocusRingDrawable extends DrawableWrapperCompat {
    /** A foreground that draws nothing. */
    public static final ColorDrawable A = new ColorDrawable();
    public final FocusRingState z = new FocusRingState();

    public FocusRingDrawable(Context context, Drawable foreground) {
        super(foreground);
    }
}
