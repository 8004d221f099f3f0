/*
 * Declares one abstract hook through which the decoder takes back a buffer it handed out.
 */
package unnamed;

/** media3 SimpleSubtitleDecoder, as its output buffers ({@link OffsetTimeline}) release themselves. */
public abstract class SegmentDecoder {
    public abstract void releaseOutputBuffer(OffsetTimeline buffer);
}
