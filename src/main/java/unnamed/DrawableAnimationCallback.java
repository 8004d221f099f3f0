package unnamed;

/**
 * Forwards the drawable's animation start and end events to the listener, passing the same
 * drawable.
 */
public final class DrawableAnimationCallback extends android.graphics.drawable.Animatable2.AnimationCallback {
    public final TransitionListener listener;

    public DrawableAnimationCallback(TransitionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(android.graphics.drawable.Drawable d) {
        this.listener.onStart(d);
    }

    @Override
    public final void onAnimationEnd(android.graphics.drawable.Drawable d) {
        this.listener.onEnd(d);
    }
}
