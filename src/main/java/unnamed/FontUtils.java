/*
 * Static helpers for fonts, item backgrounds and configuration checks. loadFont turns a stored
 * font path into a Typeface or null, and the toolbar methods feed that result to every TextView
 * child of a toolbar. createItemShape builds a rounded background whose corners depend on the
 * item's place in its group, and toDrawable wraps it in a ripple.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.io.File;

/**
 * Font loading and the shapes drawn behind list items.
 */
public final class FontUtils {

    private FontUtils() {
    }

    /**
     * @return the typeface of the font file at the path, or null when there is no such file, so
     *         that the default font stays in use
     */
    public static Typeface loadFont(String path) {
        // A null path means no font was chosen; returning null lets callers fall back to the
        // default typeface.
        if (path == null) {
            return null;
        }
        final File file = new File(path);
        // Missing files and directories are skipped before Typeface.createFromFile can fail on
        // them.
        if (!file.isFile()) {
            return null;
        }
        try {
            return Typeface.createFromFile(file);
        } catch (RuntimeException e) {
            AlarmLog.error("Unable to load font: " + path);
            return null;
        }
    }

    /**
     * @return the bold style of the font file at the path, or the default bold typeface
     */
    public static Typeface getSecondaryTypeface(String path) {
        // Typeface.create with a null family yields the default family in bold.
        return Typeface.create(loadFont(path), Typeface.BOLD);
    }

    /**
     * Builds the background of an item at position in a group of count items: the outer corners
     * of the group are rounded more than the inner ones, so the items read as one card.
     *
     * @param selected  true to fill with the theme's secondary container colour
     * @param fillColor the fill colour, or null for the theme's surface container colour
     */
    public static MaterialShapeDrawable createItemShape(Context context, int position, int count,
            boolean selected, Integer fillColor) {
        final float outer = dp(context, 20);
        final float inner = dp(context, 4);
        // Example: with three items, position 0 gets 20 dp on top and 4 dp below, position 2 the
        // reverse, and position 1 gets 4 dp on all corners; a single item is both first and last,
        // so all four corners get 20 dp.
        final float top = position == 0 ? outer : inner;
        final float bottom = position == count - 1 ? outer : inner;
        final ShapeAppearanceModel shape = ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(top).setTopRightCornerSize(top)
                .setBottomLeftCornerSize(bottom).setBottomRightCornerSize(bottom)
                .build();
        final MaterialShapeDrawable drawable = new MaterialShapeDrawable(shape);
        int color;
        if (fillColor != null) {
            color = fillColor;
        } else {
            // The theme colour is used only when no explicit fill is given; selected items take
            // the secondary container colour.
            final Integer themeColor = SdkVersion.resolveColorAttr(context, selected
                    ? com.google.android.material.R.attr.colorSecondaryContainer
                    : com.google.android.material.R.attr.colorSurfaceContainer);
            // If the theme does not define the attribute, the fill is transparent rather than
            // failing.
            color = themeColor != null ? themeColor : Color.TRANSPARENT;
        }
        drawable.setFillColor(ColorStateList.valueOf(color));
        return drawable;
    }

    /**
     * @return the shape with a touch ripple bounded by it
     */
    public static Drawable toDrawable(Context context, MaterialShapeDrawable shape) {
        final Integer highlight = SdkVersion.resolveColorAttr(context, androidx.appcompat.R.attr.colorControlHighlight);
        // The shape serves as both content and mask, so the ripple stays inside the rounded
        // corners; light grey is the fallback when the highlight attribute is missing.
        return new RippleDrawable(ColorStateList.valueOf(highlight != null ? highlight : Color.LTGRAY),
                shape, shape);
    }

    /**
     * @return true when the context's layout runs right to left, so text is aligned to the right
     */
    public static boolean isLayoutRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private static float dp(Context context, float value) {
        // Converts dp to pixels with the display density; 20 dp at density 2 is 40 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * @return true while the resources' configuration is in night (dark) mode
     */
    public static boolean isNightMode(Resources resources) {
        // The mask isolates the night bits of uiMode, which also holds the UI type.
        return (resources.getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * @return true on tablets and other screens at least 600 dp wide in both orientations
     */
    public static boolean isLargeScreen(Resources resources) {
        return resources.getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Sets the typeface of the toolbar's title and subtitle; null restores the default typeface.
     */
    public static void applyToolbarFont(MaterialToolbar toolbar, Typeface typeface) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View child = toolbar.getChildAt(i);
            // Only direct TextView children change; nested views and menu items keep their
            // typeface.
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }

    /**
     * Gives the toolbar's title and subtitle the font chosen in the settings (key_general_font),
     * or the default typeface when none is chosen.
     */
    public static void setupToolbar(MaterialToolbar toolbar) {
        // A stored path that no longer points to a file loads as null and gives the default
        // typeface.
        final String path = com.best.deskclock.DeskClockApplication.getDefaultSharedPreferences(toolbar.getContext())
                .getString("key_general_font", null);
        applyToolbarFont(toolbar, loadFont(path));
    }

    /**
     * Gives the toolbar's title and subtitle the default typeface back.
     */
    public static void resetToolbarFont(MaterialToolbar toolbar) {
        applyToolbarFont(toolbar, null);
    }
}
