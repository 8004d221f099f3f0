/*
 * A plain holder of the delegate drawable and its callback. Both fields start null and are set by
 * whoever builds it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

/**
 * vectordrawable AnimatedVectorDrawableCompat as its constant state builds it (its constructor and
 * fields are private in the library): the platform drawable it delegates to and the callback it
 * gives that drawable.
 */
public class AnimatableWrapper extends DrawableWrapperCompat {
    public Drawable drawable;
    public Drawable.Callback callback;

    public AnimatableWrapper(Context context, int state) {
        // Wraps no drawable at first; context and state are not kept.
        super(null);
    }
}
