/*
 * Holds ruby text and its position code; the two KEY constants are short string keys, one for each
 * field, text first.
 */
package unnamed;

/**
 * media3 RubySpan: ruby text shown over or under the spanned text (position 1 over, 2 under).
 */
public final class LabelSpan {
    public static final String KEY_TEXT = "0";
    public static final String KEY_POSITION = "1";
    public final String text;
    public final int position;

    public LabelSpan(String text, int position) {
        this.text = text;
        this.position = position;
    }
}
