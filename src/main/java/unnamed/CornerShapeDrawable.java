/*
 * Declares the state of a morphing-corner button background: the size of each corner, the listener
 * told when they change, and the size currently drawn, which subclasses supply.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Material's shape drawable of a button whose corners morph, which the Material version on the
 * class path does not have: its corner sizes and the listener told when they change.
 */
public abstract class CornerShapeDrawable extends Drawable {
    public float[] cornerSizes;
    public ButtonShapeListener cornerListener;

    /** @return the corner size currently drawn */
    public abstract float getCornerSize();
}
