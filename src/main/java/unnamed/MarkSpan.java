/*
 * An immutable emphasis span made of shape, fill and position codes; the three KEY constants are
 * short string keys, one for each field, in that order.
 */
package unnamed;

/**
 * media3 TextEmphasisSpan: emphasis marks of a shape and fill drawn at a position over the text.
 */
public final class MarkSpan {
    public static final String KEY_SHAPE = "0";
    public static final String KEY_FILL = "1";
    public static final String KEY_POSITION = "2";
    public final int shape;
    public final int fill;
    public final int position;

    public MarkSpan(int shape, int fill, int position) {
        this.shape = shape;
        this.fill = fill;
        this.position = position;
    }
}
