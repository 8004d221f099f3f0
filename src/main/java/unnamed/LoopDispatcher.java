/*
 * Holds an int flag that is updated atomically through a shared field updater; newUpdater accepts
 * the field only while it stays a volatile int.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** kotlinx-coroutines' EventLoopImplBase, reduced to its private completed flag. */
public class LoopDispatcher {
    public static final AtomicIntegerFieldUpdater<LoopDispatcher> completedFlag =
            AtomicIntegerFieldUpdater.newUpdater(LoopDispatcher.class, "completed");

    private volatile int completed;
}
