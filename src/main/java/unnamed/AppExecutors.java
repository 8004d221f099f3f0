/*
 * Two process-wide statics, created when the class loads. diskIO runs submitted tasks one at a
 * time in submit order, so a write queued before a read finishes first. mainHandler posts work to
 * the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared executors: one background thread for disk and database work, and the main
 * thread's handler for posting UI work back.
 */
public final class AppExecutors {

    /** Runs disk, database and other slow work in order on one background thread. */
    public static final ExecutorService diskIO = Executors.newSingleThreadExecutor();

    /** Posts work to the main thread. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppExecutors() {
    }
}
