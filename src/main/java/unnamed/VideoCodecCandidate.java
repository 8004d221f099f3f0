package unnamed;

import java.util.Objects;
import com.google.common.collect.ComparisonChain;
import androidx.media3.common.ColorInfo;

/**
 * A {@link CodecCandidate} for video formats.
 */
public final class VideoCodecCandidate extends CodecCandidate {

    /** The configuration this candidate was built from. */
    public final CodecConfig config;

    /** When set, {@link #supportsSameFormat} ignores the MIME type; always false here. */
    public final boolean forceCompatible;

    /** Whether width, height, frame rate and bitrate are unset or within the config's maximums. */
    public final boolean fitsMaxSize;

    /** Whether width, height, frame rate and bitrate are unset or non-negative. */
    public final boolean hasValidSize;

    /** Whether the support flags report the format as supported. */
    public final boolean formatSupported;

    /** Whether the frame rate is set and at least 10. */
    public final boolean highFrameRate;

    /** The format's bitrate. */
    public final int bitrate;

    /** Width times height, or -1 if either is unset. */
    public final int pixelCount;

    /** Index of the first entry of the config's override list that scores above zero, or {@link Integer#MAX_VALUE}. */
    public final int keyIndex;

    /** The score of the entry at {@link #keyIndex}, or 0 if there is none. */
    public final int matchScore;

    /** Always evaluates to 0. */
    public final int optionalFlags;

    /** Whether the format has no flags or has flag 1 set. */
    public final boolean hasFlagOne;

    /** The score of the format against the requested MIME type. */
    public final int mimeScore;

    /** Index of {@link #mimeType} in the config's preferred list, or {@link Integer#MAX_VALUE}. */
    public final int orderIndex;

    /** The score computed from the config's decoder overrides. */
    public final int decoderScore;

    /** Whether the mapping mode of the support flags is 128 or 256. */
    public final boolean isHardware;

    /** Whether the mapping mode of the support flags is 128. */
    public final boolean isSecure;

    /** Whether bit 0x40 of the support flags is set. */
    public final boolean isAdaptive;

    /** The format's MIME type, replaced by a resolved one when the mapping mode is 256. */
    public final String mimeType;

    /** The rank of the MIME type (Dolby Vision 5, AV1 4, HEVC 3, VP9 2, AVC 1, other 0). */
    public final int codecRank;

    /** Computed support level (0, 1 or 2; higher means better support). */
    public final int supportLevel;

    /** Whether, for mapping mode 128, the format's color transfer is 6 or 7. */
    public final boolean isHdrCompatible;

    /**
     * Every field is fixed here. When is4k is false, fitsMaxSize and hasValidSize are both false,
     * so supportLevel can never reach 2.
     */
    public VideoCodecCandidate(
            int rendererIndex,
            TrackFormat trackFormat,
            int formatIndex,
            CodecConfig config,
            int supportFlags,
            String defaultMimeType,
            int fallbackTrackRole,
            boolean is4k) {
        super(rendererIndex, trackFormat, formatIndex);

        this.config = config;

        final int supportMask;
        final ImmutableSegments preferredMimeTypes;
        final ImmutableSegments overrideMimeTypes;

        // 24 is 0x18 and 16 is 0x10. With the wider mask, either support bit 0x8 or 0x10 passes
        // the final check for level 2.
        supportMask = config.useWiderSupportMask ? 24 : 16;
        preferredMimeTypes = config.preferredMimeTypes;
        overrideMimeTypes = config.overrideMimeTypes;

        final boolean forceCompatible = false;
        final boolean fitsMaxSize;
        if (is4k) {
            Format format = this.format;
            // A value of -1 means unset and skips its bound. For example, width 1920 against
            // maxWidth 1280 makes this false, while an unset width passes.
            fitsMaxSize = (format.width == -1 || format.width <= config.maxWidth)
                    && (format.height == -1 || format.height <= config.maxHeight)
                    && (format.frameRate == -1.0F || format.frameRate <= config.maxFrameRate)
                    && (format.bitrate == -1 || format.bitrate <= config.maxBitrate);
        } else {
            fitsMaxSize = false;
        }
        this.forceCompatible = forceCompatible;
        this.fitsMaxSize = fitsMaxSize;

        final boolean hasValidSize;
        if (is4k) {
            Format format = this.format;
            // Unset values pass, and set values must be zero or more.
            hasValidSize = (format.width == -1 || format.width >= 0)
                && (format.height == -1 || format.height >= 0)
                && (format.frameRate == -1.0F || format.frameRate >= 0.0F)
                && (format.bitrate == -1 || format.bitrate >= 0);
        } else {
            hasValidSize = false;
        }
        this.hasValidSize = hasValidSize;

        this.formatSupported = FormatSupport.isSupported(supportFlags, false);
        this.highFrameRate = format.frameRate != -1.0F && format.frameRate >= 10.0F;
        this.bitrate = format.bitrate;
        // Example: 1920 by 1080 gives 2073600. If either side is -1, the result is -1 rather than
        // a product.
        this.pixelCount = format.width != -1 && format.height != -1
                        ? format.width * format.height
                        : -1;

        // Only the first override entry with a positive score counts. With no match, the index
        // stays at Integer.MAX_VALUE, the largest possible index, and the score stays 0.
        int matchingMimeIndex = Integer.MAX_VALUE;
        int matchingMimeScore = 0;
        for (int i = 0; i < overrideMimeTypes.size(); i++) {
            int score = CodecUtils.getMatchScore(this.format, (String) overrideMimeTypes.get(i), false);
            if (score > 0) {
                matchingMimeIndex = i;
                matchingMimeScore = score;
                break;
            }
        }
        this.keyIndex = matchingMimeIndex;
        this.matchScore = matchingMimeScore;

        // Always evaluates to Integer.bitCount(0), i.e. 0.
        int formatFlags = this.format.flags;
        this.optionalFlags = formatFlags != 0 && formatFlags == 0 ? Integer.MAX_VALUE : Integer.bitCount(0);
        this.hasFlagOne = this.format.flags == 0 || (this.format.flags & 1) != 0;

        // The third argument is true only when normalize returns null for the default MIME type.
        this.mimeScore = CodecUtils.getMatchScore(
            this.format,
            defaultMimeType,
            CodecUtils.normalize(defaultMimeType) == null);

        // 0x180 keeps only bits 128 and 256, so the mode is 0, 128, 256 or 384. A mode of 384
        // counts as neither hardware nor secure.
        int mappingMode = supportFlags & 0x180;

        String resolvedMimeType = this.format.mimeType;
        // Only mode 256 tries a resolved type, and a null result keeps the format's own MIME type.
        if (mappingMode == 256) {
          String fallback = MimeTypeResolver.resolveMimeType(this.format);
          if (fallback != null) {
            resolvedMimeType = fallback;
          }
        }
        this.mimeType = resolvedMimeType;

        // This must run after mimeType is set, because it matches the resolved type. A null type,
        // or one not in the list, leaves Integer.MAX_VALUE.
        int overrideIndex = Integer.MAX_VALUE;
        for (int i = 0; i < preferredMimeTypes.size(); i++) {
            if (this.mimeType != null && this.mimeType.equals(preferredMimeTypes.get(i))) {
                overrideIndex = i;
                break;
            }
        }
        this.orderIndex = overrideIndex;

        this.decoderScore = CodecUtils.getDecoderScore(this.format, config.decoderOverrides);

        // isSecure implies isHardware.
        this.isHardware =
                mappingMode == 128
                || mappingMode == 256;
        this.isSecure = mappingMode == 128;
        this.isAdaptive = (supportFlags & 0x40) == 64;

        int codecRankValue = 0;
        String mime = mimeType;
        // A switch on a null String throws NullPointerException, so a null type skips the switch
        // and keeps rank 0.
        if (mime != null) {
            switch (mime) {
                case "video/av01":
                    codecRankValue = 4;
                    break;
                case "video/x-vnd.on2.vp9":
                    codecRankValue = 2;
                    break;
                case "video/hevc":
                    codecRankValue = 3;
                    break;
                case "video/avc":
                    codecRankValue = 1;
                    break;
                case "video/dolby-vision":
                    codecRankValue = 5;
                    break;
                default:
                    codecRankValue = 0;
                    break;
            }
        }
        this.codecRank = codecRankValue;

        // Color transfer is checked only in mode 128. Any other mode, or missing colorInfo, gives
        // false.
        boolean isHdr = false;
        if (isSecure) {
            ColorInfo c = this.format.colorInfo;
            isHdr = c != null && (c.colorTransfer == 7 || c.colorTransfer == 6);
        }
        this.isHdrCompatible = isHdr;

        int level;
        // Level 0 applies if flag 0x4000 is set, if the format is unsupported even when exceeding
        // support is allowed, or if it is oversized and oversize is not allowed. Level 1 applies
        // if it passes that but fails a strict check. An unknown bitrate (-1) alone caps the level
        // at 1.
        if ((this.format.flags & 0x4000) != 0
                || !FormatSupport.isSupported(supportFlags, config.allowExceedingSupport)
                || (!fitsMaxSize && !config.allowOversize)) {
            level = 0;
        } else if (!FormatSupport.isSupported(supportFlags, false)
                || !hasValidSize
                || !fitsMaxSize
                || this.format.bitrate == -1
                || (supportFlags & supportMask) == 0) {
            level = 1;
        } else {
            level = 2;
        }
        this.supportLevel = level;
    }

    @Override
    public final int getSupportLevel() {
        return supportLevel;
    }

    @Override
    public final boolean supportsSameFormat(CodecCandidate q) {
        VideoCodecCandidate other = (VideoCodecCandidate) q;
        if ((forceCompatible || Objects.equals(mimeType, other.mimeType))) {
            return this.isHardware == other.isHardware && this.isAdaptive == other.isAdaptive;
        }
        return false;
    }

    /**
     * Compares two {@link VideoCodecCandidate}s field by field, in a fixed order.
     *
     * @param o1 The first {@link VideoCodecCandidate} to compare.
     * @param o2 The second {@link VideoCodecCandidate} to compare.
     * @return A negative integer, zero, or a positive integer as the first argument is less than,
     *     equal to, or greater than the second.
     */
    public static int compareCandidates(VideoCodecCandidate o1, VideoCodecCandidate o2) {
        // The steps are listed in priority order. Moving a step changes the result whenever two
        // candidates differ in more than one field.
        return ComparisonChain.start().compareFalseFirst(
                    /* formatSupported= */ o1.formatSupported,
                    /* formatSupported= */ o2.formatSupported)
                .compare(
                    /* keyIndex= */ o1.keyIndex,
                    /* keyIndex= */ o2.keyIndex,
                    ComparatorOrder.DEFAULT)
                .compare(
                    /* matchScore= */ o1.matchScore,
                    /* matchScore= */ o2.matchScore)
                .compare(
                    /* optionalFlags= */ o1.optionalFlags,
                    /* optionalFlags= */ o2.optionalFlags)
                .compare(
                    /* decoderScore= */ o1.decoderScore,
                    /* decoderScore= */ o2.decoderScore,
                    ComparatorOrder.DEFAULT)
                .compareFalseFirst(
                    /* hasFlagOne= */ o1.hasFlagOne,
                    /* hasFlagOne= */ o2.hasFlagOne)
                .compare(
                    /* mimeScore= */ o1.mimeScore,
                    /* mimeScore= */ o2.mimeScore)
                .compareFalseFirst(
                    /* highFrameRate= */ o1.highFrameRate,
                    /* highFrameRate= */ o2.highFrameRate)
                .compareFalseFirst(
                    /* fitsMaxSize= */ o1.fitsMaxSize,
                    /* fitsMaxSize= */ o2.fitsMaxSize)
                .compareFalseFirst(
                    /* hasValidSize= */ o1.hasValidSize,
                    /* hasValidSize= */ o2.hasValidSize)
                .compare(
                    /* orderIndex= */ o1.orderIndex,
                    /* orderIndex= */ o2.orderIndex,
                    ComparatorOrder.DEFAULT)
                .compareFalseFirst(
                    /* isHardware= */ o1.isHardware,
                    /* isHardware= */ o2.isHardware)
                .compareFalseFirst(
                    /* isAdaptive= */ o1.isAdaptive,
                    /* isAdaptive= */ o2.isAdaptive)
                .result();
    }
}
