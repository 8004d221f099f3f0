/*
 * Shares one ease interpolator and one ARGB evaluator across callers, and builds an ObjectAnimator
 * that drives a view's scaleX and scaleY together through the same values.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public abstract class ViewAnimations {
    public static final EaseInterpolator interpolator = new EaseInterpolator(1);
    public static final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    public static ObjectAnimator createScaleAnimator(View view, float... values) {
        // Both holders get the same values, so 1f, 0.5f, 1f shrinks the view evenly to half size
        // and back; no duration or interpolator is set here.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, values);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, values);
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
    }
}
