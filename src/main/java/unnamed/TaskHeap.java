/*
 * A heap from which a DelayedTask removes itself.
 */
package unnamed;

/** kotlinx-coroutines' ThreadSafeHeap, as {@link DelayedTask} uses it: removes a task. */
public abstract class TaskHeap {
    public abstract void remove(DelayedTask task);
}
