/*
 * A Runnable built from the waiting callbacks, the load state and any error, meant to report how
 * the load ended.
 */
package unnamed;

import java.util.Collection;

/**
 * emoji2 EmojiCompat.ListenerDispatcher (not public in the library): tells the waiting init
 * callbacks how the load ended, which emoji2 does when the app runs.
 */
public class LoadResultTask implements Runnable {
    public LoadResultTask(Collection callbacks, int loadState, Throwable error) {
    }

    @Override
    public void run() {
    }
}
