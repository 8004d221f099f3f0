/*
 * Converts a media timestamp to a playback time.
 */
package unnamed;

/**
 * Maps a media timestamp onto the playback timeline.
 */
public interface TimestampAdjuster {
    long adjustTimestamp(long time);
}
