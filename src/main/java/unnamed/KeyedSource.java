/*
 * Pairs an identity key with the MediaSource to play, and exposes both through getters.
 */
package unnamed;

/**
 * A playlist entry as the player sees it: a stable key and the media source that plays it.
 */
public interface KeyedSource {
    Object getKey();

    MediaSource getDescriptor();
}
