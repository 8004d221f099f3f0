/*
 * Adapter that gives every preference row a background based on where it sits between category
 * headers. Four shared constant states are passed in: single, first, middle and last. Binding
 * picks one from the neighbouring items, and headers keep the background the superclass bound.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceViewHolder;

/**
 * Adapter of a settings screen that draws each run of preferences between two category headers
 * as one rounded card: a lone item, then first, middle and last items get their own background.
 */
public class ThemePreferenceGroup extends PreferenceGroupAdapter {
    public final PreferenceFragmentBase fragment;
    private final Drawable.ConstantState singleBackground;
    private final Drawable.ConstantState firstBackground;
    private final Drawable.ConstantState lastBackground;
    private final Drawable.ConstantState middleBackground;

    public ThemePreferenceGroup(PreferenceFragmentBase fragment, PreferenceGroup preferenceGroup,
            Drawable.ConstantState singleBackground, Drawable.ConstantState firstBackground,
            Drawable.ConstantState lastBackground, Drawable.ConstantState middleBackground) {
        super(preferenceGroup);
        this.fragment = fragment;
        this.singleBackground = singleBackground;
        this.firstBackground = firstBackground;
        this.lastBackground = lastBackground;
        this.middleBackground = middleBackground;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Header rows skip the rest, so the superclass binding stays untouched.
        if (getItem(position) instanceof PreferenceCategory) {
            return;
        }
        final boolean first = position == 0 || getItem(position - 1) instanceof PreferenceCategory;
        // Example: for [Cat, A, B, C, Cat, D], A is first, B is middle, C is last, and D is single
        // because it sits at the end.
        final boolean last = position == getItemCount() - 1 || getItem(position + 1) instanceof PreferenceCategory;
        final Drawable.ConstantState background = first
                ? (last ? singleBackground : firstBackground)
                : (last ? lastBackground : middleBackground);
        // A null constant state leaves whatever background the row already had.
        if (background != null) {
            // newDrawable gives each row its own drawable, so rows do not share one instance's
            // bounds or state.
            holder.itemView.setBackground(background.newDrawable());
        }
    }
}
