/*
 * Holds an ad group's start time, original count and per-ad arrays as public final fields, with no
 * checks or derived values.
 */
package unnamed;

import androidx.media3.common.MediaItem;

/**
 * media3 AdPlaybackState.AdGroup, built as {@link AdPlaybackState} builds it (that constructor is
 * private in the library): the group's ads and their states, durations and ids.
 */
public final class AdGroup {
    public final long timeUs;
    public final int originalCount;
    public final int[] states;
    public final MediaItem[] mediaInfos;
    public final long[] durationsUs;
    public final String[] ids;
    public final AdPlaybackAd[] ads;

    /**
     * The arrays are kept as passed, not copied, so later writes by the caller show through this
     * group.
     */
    public AdGroup(long timeUs, int originalCount, int[] states, MediaItem[] mediaInfos, long[] durationsUs, String[] ids, AdPlaybackAd[] ads) {
        this.timeUs = timeUs;
        this.originalCount = originalCount;
        this.states = states;
        this.mediaInfos = mediaInfos;
        this.durationsUs = durationsUs;
        this.ids = ids;
        this.ads = ads;
    }
}
