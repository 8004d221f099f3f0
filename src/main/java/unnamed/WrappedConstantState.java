/*
 * A Drawable.ConstantState with two modes picked by constructor. Kind 0 wraps another
 * ConstantState: theme and configuration queries pass through, and each newDrawable variant builds
 * a new inner drawable from it, wraps it in a new AnimatableWrapper and points the inner
 * drawable's callback at the wrapper. Kind 1 holds a DrawableState, reports no changing
 * configurations, and newDrawable() hands back that same object instead of a copy.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
    /**
     * Set only by which constructor ran: 0 for a wrapped ConstantState, 1 for a DrawableState.
     */
    public final int kind;
    public final Object wrapped;

    public WrappedConstantState(final Drawable.ConstantState wrapped) {
        this.kind = 0;
        this.wrapped = wrapped;
    }

    public WrappedConstantState(final DrawableState drawableState) {
        this.kind = 1;
        this.wrapped = drawableState;
    }

    @Override
    public boolean canApplyTheme() {
        switch (this.kind) {
            default: {
                // ConstantState's default returns false, so kind 1 never reports that it can apply
                // a theme.
                return super.canApplyTheme();
            }
            case 0: {
                return ((Drawable.ConstantState)this.wrapped).canApplyTheme();
            }
        }
    }

    @Override
    public final int getChangingConfigurations() {
        switch (this.kind) {
            default: {
                // Zero means no configuration change makes kind 1's state stale.
                return 0;
            }
            case 0: {
                return ((Drawable.ConstantState)this.wrapped).getChangingConfigurations();
            }
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch (this.kind) {
            default: {
                // Returns the held instance itself, so every caller shares one drawable and its
                // mutable state.
                return (DrawableState)this.wrapped;
            }
            case 0: {
                final AnimatableWrapper drawable = new AnimatableWrapper(null, 0);
                (drawable.drawable = ((Drawable.ConstantState)this.wrapped).newDrawable()).setCallback(drawable.callback);
                return drawable;
            }
        }
    }

    @Override
    public Drawable newDrawable(final Resources resources) {
        switch (this.kind) {
            default: {
                // For kind 1, ConstantState's default ignores resources and calls newDrawable(),
                // returning the same shared DrawableState.
                return super.newDrawable(resources);
            }
            case 0: {
                final AnimatableWrapper drawable = new AnimatableWrapper(null, 0);
                (drawable.drawable = ((Drawable.ConstantState)this.wrapped).newDrawable(resources)).setCallback(drawable.callback);
                return drawable;
            }
        }
    }

    @Override
    public Drawable newDrawable(final Resources resources, final Resources.Theme theme) {
        switch (this.kind) {
            default: {
                // ConstantState's default drops the theme and calls newDrawable(resources), which
                // for kind 1 again returns the shared DrawableState.
                return super.newDrawable(resources, theme);
            }
            case 0: {
                final AnimatableWrapper drawable = new AnimatableWrapper(null, 0);
                (drawable.drawable = ((Drawable.ConstantState)this.wrapped).newDrawable(resources, theme)).setCallback(drawable.callback);
                return drawable;
            }
        }
    }
}
