/*
 * Keeps a candidate track's index within its group; compareTo defers to compareAgainst, so sorting
 * and searches for the best item use whatever that method decides.
 */
package unnamed;

/**
 * A candidate track (media3 DefaultTrackSelector's track info), as {@link TrackSegmentFactory}
 * builds it; lists of them are compared through their best member, so greater is better.
 */
public class SegmentItem implements Comparable<SegmentItem> {
    public final int trackIndex;

    public SegmentItem(int trackGroupIndex, TrackFormat trackGroup, int trackIndex, CodecConfig options,
            int formatSupport, boolean enabled, CachedSegmentFactory factory, int segmentOffset) {
        this.trackIndex = trackIndex;
    }

    public int compareAgainst(SegmentItem other) {
        return 0;
    }

    @Override
    public int compareTo(SegmentItem other) {
        return compareAgainst(other);
    }
}
