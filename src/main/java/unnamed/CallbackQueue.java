/*
 * Holds pending callbacks in a copy-on-write list.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Periodic callbacks posted to the main looper.
 */
public final class CallbackQueue {
    /** Main-looper handler shared by all queues, created on first use. */
    public static Handler handler;

    /**
     * Copy-on-write lets the list be iterated while callbacks are added or removed, without
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<PendingCallback> callbacks = new CopyOnWriteArrayList<>();
}
