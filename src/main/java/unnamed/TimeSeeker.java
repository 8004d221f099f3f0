/*
 * Maps a byte position to a playback time and reports the bitrate.
 */
package unnamed;

/** media3's Mp3 Seeker (package-private there): the time at a byte position and the bitrate. */
public interface TimeSeeker {
    long getSeekPositionUs(long position);

    int getBitrate();
}
