/*
 * Finishes an async font load for a TextView held through a weak reference. On API 28 and above,
 * with a weight other than -1, it derives a weighted typeface and uses bit 2 of style for italic.
 * The result is applied only while the holder still has asyncFontPending.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.lang.ref.WeakReference;

public final class TypefaceApplier extends ResourcesCompat.FontCallback {
    public final TextStyleHolder holder;
    public final int weight;
    public final int style;
    public final WeakReference viewRef;

    public TypefaceApplier(TextStyleHolder holder, int weight, int style, WeakReference viewRef) {
        this.holder = holder;
        this.weight = weight;
        this.style = style;
        this.viewRef = viewRef;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        Typeface originalFallback = typeface;
        if (Build.VERSION.SDK_INT >= 28
                && this.weight != -1) {
            // For example, style 3 (bold and italic) has bit 2 set, so italic is true.
            boolean italic = (style & 2) != 0;
            Typeface webTypeface = Typeface.create(originalFallback, weight, italic);
            originalFallback = webTypeface;
        }
        if (this.holder.asyncFontPending) {
            this.holder.typeface = originalFallback;
            // The weak reference may already be cleared, in which case only the holder keeps the
            // typeface.
            final TextView textView = (TextView) viewRef.get();
            if (textView != null) {

                if (textView.isAttachedToWindow()) {
                    // An attached view gets the typeface through a posted TypefaceSetter. A
                    // detached view is set directly. Both use holder.style rather than this.style.
                    textView.post(new TypefaceSetter(this.holder.style, 0, textView, originalFallback));
                } else {
                    textView.setTypeface(originalFallback, this.holder.style);
                }
            }
        }
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
    }
}
