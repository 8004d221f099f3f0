/*
 * Exposes a delayed-task heap's array and its current time as public fields, and leaves add to
 * subclasses.
 */
package unnamed;

/**
 * kotlinx-coroutines' DelayedTaskQueue (its heap array is private there): the queued tasks, the
 * queue's time and the call that adds a task.
 */
public abstract class DelayedTaskHeap extends TaskHeap {
    public DelayedTask[] items;
    public long timeNow;

    public abstract void add(DelayedTask task);
}
