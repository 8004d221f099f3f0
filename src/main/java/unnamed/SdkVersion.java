/*
 * Static helpers. isAtLeast compares SDK_INT, resolveColorAttr reads a colour from the context's
 * theme, and resolveColor adds a fallback to it. createDialog assembles a dialog with
 * MaterialAlertDialogBuilder from optional parts.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Platform-version checks, theme colour look-ups and the app's dialog builder.
 */
public final class SdkVersion {

    private SdkVersion() {
    }

    /**
     * @return true when the device runs the given API level or a later one
     */
    public static boolean isAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    /**
     * @return the colour held by the theme attribute, or null when the theme does not define it
     */
    public static Integer resolveColorAttr(Context context, int attr) {
        final TypedValue value = new TypedValue();
        // resolveAttribute follows references, and false means the theme has no value for attr.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return null;
        }
        if (value.resourceId != 0) {
            // This is a colour resource, or a colour state list whose default colour getColor
            // returns. A resource that is not a colour makes getColor throw.
            return context.getColor(value.resourceId);
        }
        // A literal colour is held in data; any other value type, such as a dimension, gives null.
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : null;
    }

    /**
     * Builds the app's Material dialog. Each button is added only when its text is given; the
     * configurator runs once the dialog is shown and its buttons exist. softInputMode 2 lets the
     * window resize above the keyboard for dialogs with text inputs, 1 leaves the default.
     */
    public static AlertDialog createDialog(Context context, Integer themeResId, Drawable icon,
            CharSequence title, CharSequence message, View view,
            CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
            CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
            CharSequence neutralText, DialogInterface.OnClickListener neutralListener,
            DialogConfigurator configurator, int softInputMode) {
        final MaterialAlertDialogBuilder builder = themeResId == null
                ? new MaterialAlertDialogBuilder(context)
                : new MaterialAlertDialogBuilder(context, themeResId);
        builder.setIcon(icon).setTitle(title).setMessage(message).setView(view);
        // A null text leaves that button out, even when a listener is given.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, neutralListener);
        }
        final AlertDialog dialog = builder.create();
        if (configurator != null) {
            // The configurator receives the AlertDialog itself, already typed, rather than the
            // DialogInterface the show listener is given.
            dialog.setOnShowListener(d -> configurator.onDialogShown(dialog));
        }
        // Any value but 2 leaves the window's soft-input mode alone. The window is checked because
        // getWindow may return null.
        if (softInputMode == 2 && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    /**
     * @return the colour held by the theme attribute, or defaultColor when the theme does not
     *         define it
     */
    public static int resolveColor(Context context, int attr, int defaultColor) {
        final Integer color = resolveColorAttr(context, attr);
        // A theme without attr returns defaultColor; a theme that defines attr as a literal colour
        // returns that colour.
        return color != null ? color : defaultColor;
    }
}
