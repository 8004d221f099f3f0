/*
 * Adapts a platform Animatable2 animation callback to a compat listener, passing each start and
 * end event on with the same drawable.
 */
package unnamed;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class DrawableAnimationCallback extends android.graphics.drawable.Animatable2.AnimationCallback {
    /**
     * Receives every forwarded event; the constructor does no null check, so a null listener
     * throws on the first event.
     */
    public final Animatable2Compat.AnimationCallback listener;

    public DrawableAnimationCallback(Animatable2Compat.AnimationCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(android.graphics.drawable.Drawable d) {
        this.listener.onAnimationStart(d);
    }

    @Override
    public final void onAnimationEnd(android.graphics.drawable.Drawable d) {
        this.listener.onAnimationEnd(d);
    }
}
