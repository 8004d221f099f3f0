/*
 * Builds a list with one SegmentItem per track in a track group, and all items share a single
 * CachedSegmentFactory created for that call.
 */
package unnamed;

public final class TrackSegmentFactory implements SegmentFactory {
    public final CodecUtils format;
    public final CodecConfig options;
    public final boolean enabled;
    public final int[] offsets;

    public TrackSegmentFactory(CodecUtils format, CodecConfig options, boolean enabled, int[] segmentOffset) {
        this.format = format;
        this.options = options;
        this.enabled = enabled;
        this.offsets = segmentOffset;
    }

    @Override
    public final ImmutableObjectList createSegment(int trackGroupIndex, TrackFormat trackGroup, int[] baseOffset) {
        CodecUtils codec = this.format;
        CachedSegmentFactory factory = new CachedSegmentFactory(codec, this.options);
        // offsets must have an entry for trackGroupIndex and baseOffset needs one entry per track,
        // or ArrayIndexOutOfBoundsException is thrown.
        int segmentOffset = this.offsets[trackGroupIndex];
        SegmentBuilder segments = ImmutableSegments.builder();
        for (int index = 0; index < trackGroup.length; index++) {
            // Every item gets the same options, enabled flag, factory and group offset; only the
            // track index and its base offset differ.
            SegmentItem track = new SegmentItem(trackGroupIndex, trackGroup, index, this.options, baseOffset[index], this.enabled, factory, segmentOffset);
            segments.add(track);
        }
        return segments.build();
    }
}
