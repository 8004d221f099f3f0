/*
 * Turns one span of a Spanned text into a Bundle: start, end and flags are read back from the text
 * itself, so the span must be attached to that text, while the caller supplies the type code and
 * optional parameters.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;

/**
 * media3 CustomSpanBundler: writes one of the custom caption spans of a text to a Bundle, with
 * its range, flags, type code (1 label, 2 mark, 3 flag, 4 voice) and parameters.
 */
public final class SpanBundles {
    public static final String KEY_START = "0";
    public static final String KEY_END = "1";
    public static final String KEY_FLAGS = "2";
    public static final String KEY_TYPE = "3";
    public static final String KEY_PARAMS = "4";

    private SpanBundles() {
    }

    /** Bundles the span as found in spanned; params may be null for a span without any. */
    public static Bundle toBundle(Spanned spanned, Object span, int type, Bundle params) {
        Bundle bundle = new Bundle();
        // A span not attached to spanned yields -1 for start and end.
        bundle.putInt(KEY_START, spanned.getSpanStart(span));
        bundle.putInt(KEY_END, spanned.getSpanEnd(span));
        bundle.putInt(KEY_FLAGS, spanned.getSpanFlags(span));
        bundle.putInt(KEY_TYPE, type);
        // With null params the KEY_PARAMS entry is left out, not stored empty, so readers must
        // treat a missing key as no parameters.
        if (params != null) {
            bundle.putBundle(KEY_PARAMS, params);
        }
        return bundle;
    }
}
