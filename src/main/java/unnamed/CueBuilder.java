/*
 * Mutable counterpart of Cue. Fields are assigned directly, and build copies all of them into a
 * new Cue, so one builder can produce several cues.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

/**
 * Collects the text and layout of one cue, then builds it (media3's Cue.Builder).
 */
public final class CueBuilder {
    public CharSequence text;
    public Bitmap bitmap;
    public Layout.Alignment textAlignment;
    public Layout.Alignment multiRowAlignment;
    /**
     * -3.4028235E38f equals -Float.MAX_VALUE, which Cue uses to mark a float dimension as unset.
     */
    public float line = -3.4028235E38f;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38f;
    public int positionAnchor = Integer.MIN_VALUE;
    public int textSizeType = Integer.MIN_VALUE;
    public float textSize = -3.4028235E38f;
    public float size = -3.4028235E38f;
    public float bitmapHeight = -3.4028235E38f;
    public boolean windowColorSet;
    /**
     * Starts with a value, while windowColorSet stays false until a colour is given.
     */
    public int windowColor = -16777216;
    public int verticalType = Integer.MIN_VALUE;
    public float shearDegrees;
    public int zIndex;

    public Cue build() {
        return new Cue(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position,
                positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor,
                verticalType, shearDegrees, zIndex);
    }
}
