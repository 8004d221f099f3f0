package unnamed;

import android.os.Build;
import android.text.EmojiConsistency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Callback that installs loaded data on its service holder and
 * hands the queued callbacks to the host's handler, or forwards errors to the host.
 */
public final class SessionCallbacks extends DurationFormatter {
    public final ServiceHolder session;

    public SessionCallbacks(final ServiceHolder session) {
        this.session = session;
    }

    /**
     * Stores the received binding, creates the loader and dispatches
     * the pending callbacks after marking the host as loaded.
     *
     * @param holder The loaded binding.
     */
    @Override
    public void onSubscribe(final PickerBinding holder) {
        session.cachedSync = holder;
        // The loader is built from the binding just stored. On API 34 and later it gets the
        // emoji the platform draws itself, otherwise none.
        session.cachedLoader = new ObfuscatedHolder(
                session.cachedSync,
                session.host.loaderConfig,
                session.host.loaderOptions,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                        ? EmojiConsistency.getEmojiConsistencySet()
                        : Collections.emptySet()
        );
        final ClientHost host = session.host;
        final ArrayList pending = new ArrayList<>();
        ((ReadWriteLock) host.lock).writeLock().lock();
        try {
            host.loadState = 1;
            pending.addAll(host.pendingCallbacks);
            host.pendingCallbacks.clear();
        } finally {
            ((ReadWriteLock) host.lock).writeLock().unlock();
        }
        // Callbacks run from a copy on the main handler after the lock is released, so none runs
        // while the lock is held.
        host.mainHandler.post(new LoadResultTask(pending, host.loadState, null));
    }

    /**
     * Forwards the error to the host.
     *
     * @param error The error that occurred.
     */
    @Override
    public void onError(final Throwable error) {
        session.host.onLoadFailed(error);
    }
}
