/*
 * Holds a mutable reference to the current MediaSource, so the source can be swapped while the
 * same owner stays in place.
 */
package unnamed;

/**
 * Owns the media source of one playlist entry; the source may be replaced while the entry lives.
 */
public class MediaSourceOwner {
    public MediaSource mediaSource;

    public MediaSourceOwner(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }
}
