/*
 * Per-frame listener for an app bar colour animation. Each frame blends the lift colour over the
 * colour list's default by the animated fraction and fills the background drawable with the
 * result. When the status bar foreground's original colour equals tintKey, that foreground is
 * tinted too. The frame then walks the app bar's scroll listeners and lift-colour listeners: a
 * non-null entry hands control to Errors.fail, and a null scroll entry throws while the background
 * has a fill colour.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final LiftingAppBarLayout appBar;
    public final ColorStateList colors;
    public final MaterialShapeDrawable tintTarget;
    public final Integer tintKey;

    public AppBarColorAnimator(LiftingAppBarLayout appBarLayout, ColorStateList colorStateList, MaterialShapeDrawable background, Integer num) {
        this.appBar = appBarLayout;
        this.colors = colorStateList;
        this.tintTarget = background;
        this.tintKey = num;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        LiftingAppBarLayout appBarLayout = this.appBar;
        AbstractCollection abstractCollection = appBarLayout.liftColorListeners;
        ArrayList arrayList = appBarLayout.liftOnScrollListeners;
        ColorStateList colorStateList = this.colors;
        MaterialShapeDrawable background = this.tintTarget;
        // The animated value must be a Float: the share of the lifted colour laid over the list's
        // default colour in this frame's colour.
        int color = MaterialColors.layer(colorStateList.getDefaultColor(), appBarLayout.liftOnScrollColor,
                (Float) valueAnimator.getAnimatedValue());
        // The blended colour is at fraction 0 the list's default and at fraction 1 the lift
        // colour. It is wrapped in a single-colour list, so every drawable state gets the same
        // fill.
        background.setFillColor(ColorStateList.valueOf(color));
        if (appBarLayout.getStatusBarForeground() != null) {
            Integer num = appBarLayout.statusBarForegroundOriginalColor;
            // The tint is applied only when the original colour equals tintKey; Integer.equals
            // compares values, so the two boxed objects need not be the same instance.
            if (num != null && num.equals(this.tintKey)) appBarLayout.getStatusBarForeground().setTint(color);
        }
        // Within the loop, a null entry throws NullPointerException (throw null) whenever the fill
        // colour is non-null, and the first non-null entry ends the update through Errors.fail.
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (next == null) {
                    if (background.getFillColor() != null) {
                        throw null;
                    }
                } else {
                    Errors.fail();
                    return;
                }
            }
        }
        // Only the first lift-colour listener is examined. If any exists, Errors.fail is called
        // once.
        if (!abstractCollection.isEmpty()) {
            Iterator it2 = abstractCollection.iterator();
            if (it2.hasNext()) {
                it2.next();
                Errors.fail();
            }
        }
    }
}
