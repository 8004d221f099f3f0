/*
 * Holds the TrackerSet a constraint controller listens to.
 */
package unnamed;

/**
 * WorkManager's constraint controller, whose tracker field is private: the {@link TrackerSet} it
 * listens to.
 */
public final class TrackerHolder {
    public TrackerSet tracker;
}
