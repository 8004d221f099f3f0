/*
 * Supplies one text paint at size 10 for glyph checks, together with a per-thread cache.
 */
package unnamed;

import android.text.TextPaint;

/**
 * The paint used to ask whether the system fonts can draw a glyph.
 */
public final class GlyphPaintHolder {
    /** Reused per thread so a check does not allocate a builder. */
    public static final ThreadLocal builderCache = new ThreadLocal();

    public final TextPaint paint = new TextPaint();

    public GlyphPaintHolder() {
        // The paint is sized once here and shared by every check made through this holder.
        this.paint.setTextSize(10.0f);
    }
}
