package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A library drawable that is its own constant state ({@link WrappedConstantState} kind 1).
 */
public abstract class DrawableState extends Drawable {
}
