/*
 * Blends two ARGB colour ints for animations. Red, green and blue are raised to the power 2.2 to
 * move from sRGB to linear light, passed through StringFormatter.interpolate with the animation
 * fraction, then raised to 1/2.2 and repacked. Alpha skips the power curve and is interpolated
 * directly.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class GammaArgbEvaluator implements TypeEvaluator {
    /**
     * Shared instance; the evaluator keeps no state, so one object serves every animation.
     */
    public static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Values are unboxed as Integer, so anything else passed as a colour throws
        // ClassCastException.
        final int startInt = (int) startValue;
        final float startA = ((startInt >> 24) & 0xff) / 255.0f;

        final int endInt = (int) endValue;
        // convert from sRGB (gamma ~2.2) to linear
        final float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
        // Example for a channel of 128: 128/255 is about 0.502, and 0.502^2.2 is about 0.22 in
        // linear light.
        final float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255.0f, 2.2);
        final float startB = (float) Math.pow(((startInt) & 0xff) / 255.0f, 2.2);

        // convert from sRGB (gamma ~2.2) to linear
        final float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
        final float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255.0f, 2.2);
        final float endB = (float) Math.pow(((endInt) & 0xff) / 255.0f, 2.2);

        // interpolate
        final float a = StringFormatter.interpolate(((endInt >> 24) & 0xff) / 255.0f, startA, fraction, startA);
        final float r = StringFormatter.interpolate(endR, startR, fraction, startR);
        final float g = StringFormatter.interpolate(endG, startG, fraction, startG);
        final float b = StringFormatter.interpolate(endB, startB, fraction, startB);

        // convert back to sRGB
        return Math.round(a * 255) << 24
                | Math.round(((float) Math.pow(r, 1.0f / 2.2)) * 255) << 16
                | Math.round(((float) Math.pow(g, 1.0f / 2.2)) * 255) << 8
                | Math.round(((float) Math.pow(b, 1.0f / 2.2)) * 255);
    }
}
