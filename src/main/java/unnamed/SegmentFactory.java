/*
 * One method maps a group index, its format and per-track support levels to an immutable list.
 */
package unnamed;

/** media3 DefaultTrackSelector.TrackInfo.Factory (private there): builds the track infos of one group. */
public interface SegmentFactory {
    ImmutableObjectList createSegment(int trackGroupIndex, TrackFormat trackGroup, int[] formatSupport);
}
