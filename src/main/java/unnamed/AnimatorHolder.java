/*
 * Drawable base whose listeners list and cancelled flag are read by animator listeners.
 * finishAnimation has an empty body here, so calling it changes nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Material DrawableWithAnimatedVisibilityChange (not public in the library), reduced to what its
 * show and hide animator listeners read or call: the animation callbacks and whether the
 * animation was cancelled.
 */
public abstract class AnimatorHolder extends Drawable {
    public ArrayList listeners;
    public boolean cancelled;

    /** Hides the drawable once its hide animation ended; done by Material when the app runs. */
    public static void finishAnimation(AnimatorHolder holder) {
    }
}
