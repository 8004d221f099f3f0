/*
 * Holds a static lock and a static SimpleArrayMap of pending callbacks. The map is not
 * synchronized itself, so callers share the lock around it. load always returns null here, so its
 * callers must handle a null result.
 */
package unnamed;

import android.content.Context;

import androidx.collection.SimpleArrayMap;

import java.util.List;

/**
 * androidx.core FontRequestWorker (not public in the library), reduced to what CallbackDispatcher
 * and ContextLoadTask use: the lock, the consumers waiting on each request key, and the
 * synchronous load, which the library does when the app runs.
 */
public abstract class RequestCache {
    public static final Object lock = new Object();
    public static final SimpleArrayMap pendingCallbacks = new SimpleArrayMap();

    /** Loads the font of the requests; done by androidx.core, so null here. */
    public static TypefaceResult load(String cacheId, Context context, List requests, int style) {
        return null;
    }
}
