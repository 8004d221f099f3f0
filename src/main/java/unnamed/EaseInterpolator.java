/*
 * The curve is inherited unchanged from AccelerateDecelerateInterpolator, for every kind passed to
 * the constructor.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * The app's ease-in-out interpolator: slow at the start and the end, fastest in the middle.
 */
public class EaseInterpolator extends AccelerateDecelerateInterpolator {
    public EaseInterpolator(int kind) {
    }
}
