/*
 * Exposes a Handler that a posting task can read.
 */
package unnamed;

import android.os.Handler;

/** kotlinx-coroutines' HandlerContext, whose handler is private: the handler it posts to. */
public final class HandlerHolder {
    public Handler handler;
}
