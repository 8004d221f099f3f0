/*
 * Computes shadow padding for drawables: an edge size, and a corner size of 1.5 times the shadow,
 * each optionally widened by (1 − cos 45°) times the maximum shadow.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawableBase extends Drawable {

    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45));

    public static float edgeShadowSize(float shadowSize, float maxShadowSize, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // Example: shadowSize 4 and maxShadowSize 8 give 4 + 0.2929 × 8 ≈ 6.34.
            return (float) (shadowSize + (1 - COS_45_DEGREES) * maxShadowSize);
        } else {
            return shadowSize;
        }
    }

    public static float cornerShadowSize(float shadowSize, float maxShadowSize, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            // With the same example this gives 6 + 2.34 ≈ 8.34.
            return (float) (1.5f * shadowSize + (1 - COS_45_DEGREES) * maxShadowSize);
        } else {
            return 1.5f * shadowSize;
        }
    }
}
