/*
 * A non-seekable SeekMap that reports duration -1 whatever the constructor receives, always seeks
 * to position 0, and returns a fixed bitrate constant.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;

public final class UnseekableSeekMap extends SeekMap.Unseekable implements TimeSeeker {
    public UnseekableSeekMap(long durationUs) {
        super(durationUs);
    }
    @Override
    public final long getDurationUs() {
        return -1;
    }
    @Override
    public final long getSeekPositionUs(long timeUs) {
        return 0L;
    }
    @Override
    public final int getBitrate() {
        return -2147483647;
    }
}
