/*
 * Stores whether a list is drawn grouped, the list's items, and the constant states of five row
 * backgrounds, from which each row can make its own drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * The row backgrounds of a list. Grouped lists draw their rows as one card: the first, middle
 * and last rows and a lone row each have their own shape; otherwise every row gets the default.
 */
public final class BackgroundStyle {
    public final boolean grouped;
    /** The list's items, to know which row is the last. */
    public final List<?> items;
    public final Drawable.ConstantState singleBackground;
    public final Drawable.ConstantState firstBackground;
    public final Drawable.ConstantState middleBackground;
    public final Drawable.ConstantState lastBackground;
    public final Drawable.ConstantState defaultBackground;

    public BackgroundStyle(boolean grouped, List<?> items, Drawable single, Drawable first, Drawable middle,
            Drawable last, Drawable defaultBackground) {
        this.grouped = grouped;
        this.items = items;
        // Keeping the ConstantState rather than the Drawable lets each row call newDrawable and
        // get a separate instance, so bounds or state set on one row's background do not touch
        // another; a null drawable gives a null state, and getConstantState itself may also return
        // null.
        this.singleBackground = single == null ? null : single.getConstantState();
        this.firstBackground = first == null ? null : first.getConstantState();
        this.middleBackground = middle == null ? null : middle.getConstantState();
        this.lastBackground = last == null ? null : last.getConstantState();
        this.defaultBackground = defaultBackground == null ? null : defaultBackground.getConstantState();
    }
}
