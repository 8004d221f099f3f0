/*
 * Holds a handler and an audio event listener as one pair for dispatching events.
 */
package unnamed;

import android.os.Handler;

/**
 * media3 AudioRendererEventListener.EventDispatcher: posts audio events to a listener on its
 * handler; with no handler the events are dropped.
 */
public final class Wrapper {
    public final Handler handler;
    public final AudioEventListener listener;

    public Wrapper(Handler handler, AudioEventListener listener) {
        // A null listener also clears the handler, so the handler is non-null only when a listener
        // is present.
        this.handler = listener != null ? handler : null;
        this.listener = listener;
    }
}
