/*
 * Abstract track candidate with a fixed renderer index, group, track index and format; subclasses
 * decide the support level and adaptive compatibility.
 */
package unnamed;

/**
 * media3 DefaultTrackSelector.TrackInfo: one track of a group, seen by one renderer, as a
 * candidate for selection.
 */
public abstract class CodecCandidate {
    public final int rendererIndex;
    public final TrackFormat trackGroup;
    public final int trackIndex;
    public final Format format;

    public CodecCandidate(int rendererIndex, TrackFormat trackGroup, int trackIndex) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        // The format is read from the group once here, so later reads use this stored value.
        this.format = trackGroup.getFormat(trackIndex);
    }

    /** 0 when the track cannot be selected, 1 when it can only as a fallback, 2 when it can. */
    public abstract int getSupportLevel();

    /** Whether this track can be selected together with the other one in an adaptive selection. */
    public abstract boolean supportsSameFormat(CodecCandidate other);
}
