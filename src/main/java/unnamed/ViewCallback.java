/*
 * One-method callback taking a timestamp and a FrameInfo payload.
 */
package unnamed;

/**
 * media3 caption feed: consumes one SEI or user-data payload read at the given presentation time.
 */
public interface ViewCallback {
    void updateAnimation(long timestamp, FrameInfo data);
}
