/*
 * Provides a tooltip drawn in the theme's inverse surface colours, upper-casing of country codes
 * that does not depend on the locale, and a dp-to-pixel conversion, next to two abstract hooks
 * that subclasses implement to start and stop an animation. The tooltip is a plain TextView inside
 * a PopupWindow, placed relative to the anchor and dismissed by a callback posted on the anchor
 * after a delay.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small view helpers shared by several screens. As the base of AnimatableControl it is appcompat's
 * AnimatedStateListDrawableCompat.Transition (not public in the library).
 */
public abstract class ColorHelper {

    protected ColorHelper() {
    }

    /** Starts the transition's animation. */
    public abstract void startAnimation();

    /** Stops the transition's animation. */
    public abstract void stopAnimation();

    /**
     * Shows text in a small bubble beside the anchor, centred on it, and hides it again after a
     * while.
     *
     * @param position     1 shows the bubble above the anchor (bottom bars and buttons), any
     *                     other value below it (toolbar items)
     * @param longDuration true keeps the bubble up for 3 s instead of 1.5 s
     */
    public static void showTooltip(View anchor, String text, int position, boolean longDuration) {
        final Context context = anchor.getContext();
        final TextView label = new TextView(context);
        label.setText(text);
        final int paddingH = dp(context, 12);
        final int paddingV = dp(context, 6);
        label.setPadding(paddingH, paddingV, paddingH, paddingV);
        label.setTextColor(SdkVersion.resolveColor(context,
                com.google.android.material.R.attr.colorOnSurfaceInverse, Color.WHITE));
        final GradientDrawable background = new GradientDrawable();
        background.setColor(SdkVersion.resolveColor(context,
                com.google.android.material.R.attr.colorSurfaceInverse, Color.DKGRAY));
        background.setCornerRadius(dp(context, 4));
        label.setBackground(background);
        // Measuring with UNSPECIFIED gives the label its natural size, which the offsets below
        // need before the popup has laid the label out.
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        final PopupWindow popup = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final int gap = dp(context, 8);
        // Negative when the label is wider than the anchor, which shifts it left so it stays
        // centred; e.g. an anchor of 100 px and a label of 160 px give -30.
        final int x = (anchor.getWidth() - label.getMeasuredWidth()) / 2;
        // Offsets count from the anchor's bottom edge.
        final int y = position == 1 ? -(anchor.getHeight() + label.getMeasuredHeight() + gap) : gap;
        popup.showAsDropDown(anchor, x, y);
        // Checks isShowing so that a popup already closed some other way is not dismissed a second
        // time.
        anchor.postDelayed(() -> {
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }, longDuration ? 3000 : 1500);
    }

    /**
     * @return the country code in upper case, the same whatever the default locale
     */
    public static String normalizeCountry(String country) {
        // Locale.US keeps the result the same under a default locale such as Turkish, where "i"
        // would otherwise upper-case to a dotted capital.
        return country.toUpperCase(java.util.Locale.US);
    }

    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
