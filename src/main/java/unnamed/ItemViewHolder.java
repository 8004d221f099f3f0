/*
 * Holds the views of one list row, bound through AlarmNotifier, plus four icon drawables loaded
 * once per holder from the row's context. The error and warning icons are mutated and tinted at
 * construction, and the label takes its typeface from the shared ViewData.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final AlarmNotifier binding;
    public final ViewData data;
    public final Drawable checkedIcon;
    public final Drawable uncheckedIcon;
    public final Drawable errorIcon;
    public final Drawable warningIcon;

    public ItemViewHolder(View itemView, ViewData data) {
        super(itemView);
        AlarmNotifier binding = AlarmNotifier.bind(itemView);
        TextView tvLabel = (TextView) binding.label;

        this.binding = binding;
        Context context = ((ConstraintLayout) binding.root).getContext();
        this.data = data;

        this.checkedIcon = ThemeUtils.getDrawable(context, 2131230985);
        this.uncheckedIcon = ThemeUtils.getDrawable(context, 2131230980);

        Drawable errorIcon =
                ThemeUtils.getDrawable(context, 2131230946);

        if (errorIcon != null) {
            // mutate() gives this drawable its own state, so the red tint stays off other
            // drawables loaded from the same resource.
            Drawable drawable = errorIcon.mutate();
            int drawableColor = context.getColor(android.R.color.holo_red_light);
            drawable.setTint(drawableColor);
            this.errorIcon = drawable;
        } else {
            this.errorIcon = null;
        }

        Drawable warningIcon =
                ThemeUtils.getDrawable(context, 2131230989);
        if (warningIcon != null) {
            this.warningIcon = warningIcon.mutate();
            // -16777216 is 0xFF000000, opaque black, and it is the fallback value handed to
            // resolveColor.
            int defaultColor = -16777216;
            Drawable tinted = this.warningIcon;
            int tint = SdkVersion.resolveColor(context,
                    2130968867, defaultColor);
            tinted.setTint(tint);
        } else {
            this.warningIcon = null;
        }

        tvLabel.setTypeface(data.typeface);
        // A TextView only scrolls as a marquee while selected, so this turns on scrolling for a
        // label set up that way.
        tvLabel.setSelected(true);
    }
}
