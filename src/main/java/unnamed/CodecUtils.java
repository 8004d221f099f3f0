/*
 * Static helpers that score a format for track selection by MIME type and by role flags, and that
 * normalise MIME strings before they are compared.
 */
package unnamed;

import java.util.Locale;

/**
 * Scoring of formats for track selection.
 */
public class CodecUtils {

    /**
     * Scores the format against a MIME type: 2 for the same type, 1 for a format of unknown type
     * when that is allowed, else 0.
     */
    public static int getMatchScore(Format format, String mimeType, boolean allowUnsetType) {
        // The comparison ignores case, so "video/AVC" matches "video/avc"; a null mimeType never
        // matches here.
        if (mimeType != null && mimeType.equalsIgnoreCase(format.mimeType)) {
            return 2;
        }
        return allowUnsetType && format.mimeType == null ? 1 : 0;
    }

    /** The MIME type in lower case, or null when it is null or blank. */
    public static String normalize(String mimeType) {
        return mimeType == null || mimeType.trim().isEmpty() ? null : mimeType.trim().toLowerCase(Locale.ROOT);
    }

    /** The number of the preferred role flags the format has. */
    public static int getDecoderScore(Format format, int preferredFlags) {
        // Example: flags 0b0110 against preferred 0b0011 share one bit, giving 1.
        return Integer.bitCount(format.flags & preferredFlags);
    }
}
