/*
 * Mutable flag holder; autoStopped starts false for each new instance.
 */
package unnamed;

/**
 * Playback settings that a {@link PeriodicTimer} may change: autoStopped is set once playback
 * has been idle for five minutes.
 */
public final class PlaybackSettings {
    public boolean autoStopped;
}
