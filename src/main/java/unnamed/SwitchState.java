/*
 * Mutable playback snapshot: state, play-when-ready flag, suppression reason, parameters, last
 * error and track selection result, all read directly as fields.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

/**
 * media3 PlaybackInfo (package-private there), reduced to what {@link SwitchStateConsumer} hands
 * to the player's listeners.
 */
public final class SwitchState {
    public boolean enabled;
    public boolean selected;
    public int state;
    public int value;
    public int reason;
    public androidx.media3.common.PlaybackParameters parameters;
    public PlaybackException error;
    public TrackSelectorResult tooltipSource;

    /** Playing: ready (state 3), play when ready, and nothing suppresses playback. */
    public boolean isActive() {
        // All three must hold. For example, state 3 with selected true but reason 1 is not active.
        return state == 3 && selected && reason == 0;
    }
}
