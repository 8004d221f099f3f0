package unnamed;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

/**
 * Told of every emoji found in a text.
 */
public interface SpannableDelegate {
    /**
     * Called for the emoji between start and end; returns false to stop the scan.
     */
    boolean handleMatch(CharSequence text, int start, int end, TypefaceEmojiRasterizer emoji);

    /** The outcome of the scan. */
    Object getResult();
}
