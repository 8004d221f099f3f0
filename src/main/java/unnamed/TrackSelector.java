package unnamed;

/**
 * media3 TrackSelector: chooses the tracks the renderers play.
 */
public interface TrackSelector {
}
