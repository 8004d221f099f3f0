package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBar;
    public final ColorStateList colors;
    public final ShapeBackground tintTarget;
    public final Integer tintKey;

    public AppBarColorAnimator(AppBarLayout appBarLayout, ColorStateList colorStateList, ShapeBackground background, Integer num) {
        this.appBar = appBarLayout;
        this.colors = colorStateList;
        this.tintTarget = background;
        this.tintKey = num;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AppBarLayout appBarLayout = this.appBar;
        AbstractCollection abstractCollection = appBarLayout.D;
        ArrayList arrayList = appBarLayout.C;
        ColorStateList colorStateList = this.colors;
        ShapeBackground background = this.tintTarget;
        // The animated value must be a Float; it is combined with H and the list's default color
        // to give this frame's color.
        int color = SdkVersion.layerColor((Float) valueAnimator.getAnimatedValue(), appBarLayout.H, colorStateList.getDefaultColor());
        background.setFillColor(ColorStateList.valueOf(color));
        if (appBarLayout.I != null) {
            Integer num = appBarLayout.J;
            // The tint is applied only when J equals tintKey; Integer.equals compares values, so
            // the two boxed objects need not be the same instance.
            if (num != null && num.equals(this.tintKey)) appBarLayout.I.setTint(color);
        }
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (next == null) {
                    if (background.drawableState.fillColor != null) {
                        throw null;
                    }
                } else {
                    Errors.fail();
                    return;
                }
            }
        }
        if (!abstractCollection.isEmpty()) {
            Iterator it2 = abstractCollection.iterator();
            if (it2.hasNext()) {
                it2.next();
                Errors.fail();
            }
        }
    }
}
