/*
 * Shows text upper-cased with the locale field and passes null text through as null. Focus changes
 * are ignored.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformation implements TransformationMethod {
    public Locale locale;

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // toUpperCase throws NullPointerException with a null locale, so locale must be set before
        // text is shown.
        if (charSequence != null) return charSequence.toString().toUpperCase(this.locale);
        return null;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sequence, boolean z, int i, Rect rect) {}
}
