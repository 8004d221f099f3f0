/*
 * Mutable text style state: the style starts as NORMAL, the typeface as null, and the pending flag
 * as false.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Text style state of a TextView helper: the style flags, the font typeface once loaded, and
 * whether an asynchronous font load is still wanted.
 */
public class TextStyleHolder {
    public int style = Typeface.NORMAL;
    public Typeface typeface;
    public boolean asyncFontPending;
}
