package unnamed;

import kotlin.collections.ArrayDeque;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class TaskEventLoop extends CoroutineDispatcher {
    public ArrayDeque taskQueue;
    public boolean shutdownRequested;
    // The bits above the lower 32 count unconfined uses, the lower bits all other uses.
    public long useCount;
    public abstract void shutdown();

    public final void dispatchTask(DispatchTask task) {
        ArrayDeque queue = this.taskQueue;
        // The queue is created on the first dispatch, and until then processNextTask reports no
        // task.
        if (queue == null) {
            queue = new ArrayDeque();
            this.taskQueue = queue;
        }
        queue.addLast(task);
    }

    public final void incrementUseCount(boolean unconfined) {
        // For example, one unconfined use and two other uses give 4294967298.
        this.useCount += unconfined ? 4294967296L : 1L;
        if (unconfined) return;
        // Only a use that is not unconfined sets shutdownRequested, and nothing here clears it.
        this.shutdownRequested = true;
    }

    public final void decrementUseCount() {
        // This always removes one unconfined use. Shutdown runs once the whole count is 0 or less
        // and shutdown was requested.
        long unconfined = this.useCount - 4294967296L;
        this.useCount = unconfined;
        if (unconfined > 0) return;
        if (this.shutdownRequested) {
            shutdown();
        }
    }

    /** Returns {@code false} if there is no next task in the task queue. */
    public final boolean processNextTask() {
        ArrayDeque queue = this.taskQueue;
        if (queue == null) { return false; }
        // An empty queue returns false, the same as a missing one.
        DispatchTask task = (DispatchTask) (queue.isEmpty() ? null : queue.removeFirst());
        if (task == null) return false;
        task.run();
        return true;
    }
}
