/*
 * Immutable pair of the codec utilities and codec configuration, both set only in the constructor.
 */
package unnamed;

/** What the track infos that {@link TrackSegmentFactory} builds share: the scoring and the parameters. */
public final class CachedSegmentFactory {
    public final CodecUtils codec;
    public final CodecConfig options;

    public CachedSegmentFactory(CodecUtils codec, CodecConfig options) {
        this.codec = codec;
        this.options = options;
    }
}
