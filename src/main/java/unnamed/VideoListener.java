/*
 * Callback with the presentation time, the release time in nanoseconds and the format of each
 * frame.
 */
package unnamed;

/**
 * media3 VideoFrameMetadataListener: told about each frame just before it is released.
 */
public interface VideoListener {
    void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format);
}
