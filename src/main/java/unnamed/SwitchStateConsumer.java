package unnamed;

/**
 * kind chooses which SwitchListener callback receives which part of state. 0 to 8 are fixed, and
 * any other kind delivers the current tooltip.
 */
public final class SwitchStateConsumer implements Consumer2 {
	public final SwitchState state;
	public final int kind;

	public SwitchStateConsumer(SwitchState pairReference, int i) {
		this.kind = i;
		this.state = pairReference;
	}

	public final void accept(Object obj) {
		int i = this.kind;
		SwitchState switchState = this.state;
		// The consumed object must be a SwitchListener, or a ClassCastException follows.
		SwitchListener switchListener = (SwitchListener) obj;
		switch (i) {
			case 0:
				boolean enabled = switchState.enabled;
				switchListener.getClass();
				switchListener.onEnabledChanged(switchState.enabled);
				return;
			case 1:
				boolean selected = switchState.selected;
				switchListener.onStateChanged(switchState.state, selected);
				return;
			case 2:
				switchListener.onStateUpdated(switchState.state);
				return;
			case 3:
				boolean selectedForValue = switchState.selected;
				switchListener.onValueChanged(switchState.value, selectedForValue);
				return;
			case 4:
				switchListener.onReasonChanged(switchState.reason);
				return;
			case 5:
				boolean active = switchState.isActive();
				switchListener.onActiveChanged(active);
				return;
			case 6:
				switchListener.onParametersChanged(switchState.parameters);
				return;
			case 7:
				switchListener.onErrorChanged(switchState.error);
				return;
			// Kinds 7 and 8 both pass error, but to different callbacks.
			case 8:
				switchListener.onError(switchState.error);
				return;
			default:
				Tooltip tooltip = (Tooltip) switchState.tooltipSource.current;
				switchListener.onTooltipChanged(tooltip);
				return;
		}
	}
}
