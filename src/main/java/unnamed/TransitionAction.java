/*
 * Runnable whose kind picks one step on a Transition: 0 marks it started, 1 calls update, and any
 * other kind dispatches it to its listener unless cancelled.
 */
package unnamed;

public final class TransitionAction implements Runnable {
	public final Transition transition;
	public final int kind;

	public TransitionAction(Transition transition, int i) {
		kind = i;
		this.transition = transition;
	}

	public final void run() {
		int i = kind;
		Transition transition = this.transition;
		switch (i) {
			case 0:
				transition.started = true;
				return;
			case 1:
				transition.update();
				return;
			default:
				if (!transition.cancelled) {
					TransitionListener listener = transition.listener;
					listener.getClass();
					listener.dispatch(transition);
				}
		}
	}
}
