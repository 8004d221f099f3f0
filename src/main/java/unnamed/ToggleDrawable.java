/*
 * A drawable whose update method DispatchRunnable case 9 calls.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable that redraws its state on request (DispatchRunnable case 9); its library keeps the
 * update private.
 */
public abstract class ToggleDrawable extends Drawable {
    /**
     * animate chooses between an animated change and an immediate redraw.
     */
    public abstract void update(boolean animate);
}
