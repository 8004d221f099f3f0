/*
 * Links the noisy-audio listener to the player, whose play-when-ready it changes with reason 3.
 */
package unnamed;

/**
 * media3 ExoPlayerImpl's audio-becoming-noisy listener: holds the player it pauses.
 */
public final class Holder {
    public final Host host;

    public Holder(Host host) {
        this.host = host;
    }

    /** The player whose play-when-ready state the listener changes. */
    public interface Host {
        /** Sets play-when-ready, for the given reason (3: audio became noisy). */
        void setPlaybackState(int reason, boolean playWhenReady);
    }
}
