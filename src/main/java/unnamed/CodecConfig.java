/*
 * Holds the limits and preferences a video format is scored against. The size, frame rate and
 * bitrate caps start at the largest int, so nothing is excluded until a caller lowers them, while
 * the two MIME lists and the role flags steer the ranking. All fields are public and are assigned
 * directly after construction.
 */
package unnamed;

/**
 * media3 DefaultTrackSelector.Parameters, reduced to the video constraints and preferences that
 * {@link VideoCodecCandidate} scores against; -1 and the unset list mean no constraint.
 */
public final class CodecConfig {
    public int maxWidth = Integer.MAX_VALUE;
    public int maxHeight = Integer.MAX_VALUE;
    public float maxFrameRate = Integer.MAX_VALUE;
    public int maxBitrate = Integer.MAX_VALUE;
    /** Whether support bit 0x8 counts as well as 0x10 for a full support level. */
    public boolean useWiderSupportMask;
    /** Whether formats beyond the renderer's reported capabilities may still be selected. */
    public boolean allowExceedingSupport;
    /** Whether formats over the maximum size may still be selected. */
    public boolean allowOversize = true;
    /** Preferred MIME types, most preferred first. */
    public ImmutableSegments preferredMimeTypes;
    /** MIME types to match first, most preferred first. */
    public ImmutableSegments overrideMimeTypes;
    /** Preferred role flags; formats sharing more of them score higher. */
    public int decoderOverrides;

    /**
     * Only the two lists are taken here; every limit keeps its field default until it is assigned.
     */
    public CodecConfig(ImmutableSegments preferredMimeTypes, ImmutableSegments overrideMimeTypes) {
        this.preferredMimeTypes = preferredMimeTypes;
        this.overrideMimeTypes = overrideMimeTypes;
    }
}
