/*
 * Forwards the player's posts to an Android Handler, so the calls the player makes go through one
 * wrapper.
 */
package unnamed;

import android.os.Handler;

/**
 * media3 HandlerWrapper: a Handler seen through the calls the player makes on it.
 */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        // Returns whatever Handler.post returns, which is false when the looper is quitting.
        return handler.post(runnable);
    }
}
