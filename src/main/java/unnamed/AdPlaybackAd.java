package unnamed;

/** One ad of an {@link AdGroup}; the slice shows none of its members. */
public final class AdPlaybackAd {
}
