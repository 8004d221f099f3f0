/*
 * Forwards one part of a SwitchState to a Player.Listener. The kind chosen at construction fixes
 * both the callback and the fields passed, so delivery needs only the listener as its argument.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

/**
 * kind chooses which Player.Listener callback receives which part of state. 0 to 8 are fixed, and
 * any other kind delivers the current tooltip.
 */
public final class SwitchStateConsumer implements ObjectCallback {
	public final SwitchState state;
	public final int kind;

	public SwitchStateConsumer(SwitchState pairReference, int i) {
		this.kind = i;
		this.state = pairReference;
	}

	public final void accept(Object obj) {
		int i = this.kind;
		SwitchState switchState = this.state;
		// The consumed object must be a Player.Listener, or a ClassCastException follows.
		Player.Listener switchListener = (Player.Listener) obj;
		// Case 5 calls switchState.isActive() instead of reading a field, so its value is computed
		// at delivery. Cases 7 and 8 both pass error, to two different callbacks.
		switch (i) {
			case 0:
				boolean enabled = switchState.enabled;
				switchListener.getClass();
				switchListener.onIsLoadingChanged(switchState.enabled);
				return;
			case 1:
				boolean selected = switchState.selected;
				switchListener.onPlayerStateChanged(selected, switchState.state);
				return;
			case 2:
				switchListener.onPlaybackStateChanged(switchState.state);
				return;
			case 3:
				boolean selectedForValue = switchState.selected;
				switchListener.onPlayWhenReadyChanged(selectedForValue, switchState.value);
				return;
			case 4:
				switchListener.onPlaybackSuppressionReasonChanged(switchState.reason);
				return;
			case 5:
				boolean active = switchState.isActive();
				switchListener.onIsPlayingChanged(active);
				return;
			case 6:
				switchListener.onPlaybackParametersChanged(switchState.parameters);
				return;
			case 7:
				switchListener.onPlayerErrorChanged(switchState.error);
				return;
			case 8:
				switchListener.onPlayerError(switchState.error);
				return;
			default:
				// Kinds outside 0 to 8 read tracks through tooltipSource, so it must be non-null
				// for them.
				Tracks tooltip = switchState.tooltipSource.tracks;
				switchListener.onTracksChanged(tooltip);
				return;
		}
	}
}
