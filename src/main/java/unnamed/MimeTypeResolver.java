/*
 * Maps a Dolby Vision format to the MIME type of its base codec, using the first dot-separated
 * part of its codecs string.
 */
package unnamed;

/**
 * media3 MediaCodecUtil.getAlternativeCodecMimeType: the base codec of a Dolby Vision format.
 */
public final class MimeTypeResolver {
    private MimeTypeResolver() {
    }

    /**
     * For Dolby Vision, the MIME type of the codec its profile is built on (from codecs such as
     * "dvhe.05.06"); null for any other format or an unknown profile.
     */
    public static String resolveMimeType(Format format) {
        // A null codecs string also gives null, so split is never called on null.
        if (!"video/dolby-vision".equals(format.mimeType) || format.codecs == null) {
            return null;
        }
        // Splitting at most once keeps only the prefix; e.g. "dvhe.05.06" gives "dvhe", hence
        // video/hevc.
        switch (format.codecs.split("\\.", 2)[0]) {
            case "dvhe":
            case "dvh1":
                return "video/hevc";
            case "dvav":
            case "dva1":
                return "video/avc";
            case "dav1":
                return "video/av01";
            default:
                return null;
        }
    }
}
