/*
 * Abstract view of a loader's shared state (span factory, glyph checker, lock, load state, waiting
 * callbacks and main handler), plus the hook subclasses implement for a failed load.
 */
package unnamed;

import android.os.Handler;

import java.util.Collection;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * emoji2's EmojiCompat as its metadata loader callback reads it: the state that the library keeps
 * private (the processor's span factory and glyph checker, the init lock, the load state, the
 * callbacks waiting for the load and the main handler) and what it does when the load fails.
 */
public abstract class ClientHost {
    public SpanFactory loaderConfig;
    public GlyphPaintHolder loaderOptions;
    public ReadWriteLock lock;
    /** 0 loading, 1 loaded, 2 failed, 3 not loaded yet. */
    public int loadState;
    public Collection pendingCallbacks;
    public Handler mainHandler;

    public abstract void onLoadFailed(Throwable error);
}
