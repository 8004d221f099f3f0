/*
 * A Runnable that applies the stored typeface and style to the TextView when it runs, so the
 * change can be deferred by posting it.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets a typeface with a style on a TextView when run; posted to the view's message queue.
 */
public final class TypefaceSetter implements Runnable {
    public final int style;
    public final int kind;
    public final TextView textView;
    public final Typeface typeface;

    public TypefaceSetter(int style, int kind, TextView textView, Typeface typeface) {
        this.style = style;
        this.kind = kind;
        this.textView = textView;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        this.textView.setTypeface(this.typeface, this.style);
    }
}
