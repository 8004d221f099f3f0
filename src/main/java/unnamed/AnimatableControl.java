package unnamed;

import android.graphics.drawable.Animatable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * Wraps an Animatable and forwards start and stop to it, chosen by type.
 */
public final class AnimatableControl extends ColorHelper {

    public final int type;
    public final Animatable animatable;

    public AnimatableControl(final Animatable animatable, final int type) {
        this.type = type;
        this.animatable = animatable;
    }

    @Override
    public void startAnimation() {
        // Type 0 uses the Animatable directly. Any other type casts it to
        // AnimatedVectorDrawableCompat, so the object must be one or the cast throws.
        switch (type) {
            case 0:
                ((Animatable) animatable).start();
                return;
            default:
                ((AnimatedVectorDrawableCompat) animatable).start();
                return;
        }
    }

    @Override
    public void stopAnimation() {
        switch (type) {
            case 0:
                ((Animatable) animatable).stop();
                return;
            default:
                ((AnimatedVectorDrawableCompat) animatable).stop();
                return;
        }
    }
}
