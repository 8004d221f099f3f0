package unnamed;

import java.util.Locale;

/**
 * String helpers for media types.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * Lower-cases a MIME type and maps the legacy aliases to their standard names; null stays null.
     */
    public static String normalizeMimeType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        mimeType = mimeType.toLowerCase(Locale.ROOT);
        switch (mimeType) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                return mimeType;
        }
    }
}
