/*
 * Base for a task due at a nanosecond time and held in a heap ordered by that time. _heap holds
 * either the owning heap or DurationFormatter.removedMarker once the task has been removed.
 * schedule, setHeap and removeFromHeap all check for that marker, so a removed task is not put
 * back. schedule locks the task and then the queue, adjusts the queue's base time, clamps the
 * task's time to it and adds the task.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public abstract class DelayedTask implements Runnable, Comparable, Removable {
    public long nanos;
    public int index;
    private volatile Object _heap;

    public final TaskHeap getHeap() {
        Object obj = this._heap;
        if (obj instanceof TaskHeap) return (TaskHeap) obj;
        return null;
    }

    /**
     * Returns 0 when the task is added, 1 when the loop's completed flag is set, and 2 when the
     * task was already removed.
     */
    public final int schedule(long now, DelayedTaskHeap queue, LoopDispatcher loop) {
        synchronized (this) {
            if (this._heap == DurationFormatter.removedMarker) return 2;
            synchronized (queue) {
                DelayedTask[] items = queue.items;
                DelayedTask first;
                if (items != null) first = items[0];
                else first = null;
                boolean completed = LoopDispatcher.completedFlag.get(loop) != 0;
                if (completed) return 1;
                else {
                    // An empty queue adopts now as its base time. Otherwise the base only moves
                    // forward, to the earlier of now and the head's time. For example, with
                    // timeNow 100, head 150 and now 200, now becomes 150 and timeNow becomes 150.
                    if (first == null) queue.timeNow = now;
                    else {
                        long firstNanos = first.nanos;
                        long diff = firstNanos - now;
                        if (diff < 0) now = firstNanos;
                        if (now - queue.timeNow > 0) queue.timeNow = now;
                    }
                    long timeNow = queue.timeNow;
                    long delta = this.nanos - timeNow;
                    // A task due before the base time is moved up to it. For example, nanos 120
                    // with timeNow 150 becomes 150, so the task is not queued earlier than the
                    // base.
                    if (delta < 0) this.nanos = timeNow;
                    queue.add(this);
                    return 0;
                }
            }
        }
    }

    public final void setHeap(DelayedTaskHeap queue) {
        // Setting a heap on a removed task fails the requirement instead of reattaching it.
        if (!(this._heap != DurationFormatter.removedMarker)) {
            Errors.requireFailed("Failed requirement.");
            return;
        }
        this._heap = queue;
    }

    @Override
    public final int compareTo(Object obj) {
        // Testing the sign of the difference, not the raw values, keeps the order right when nanos
        // values wrap past Long overflow, provided they lie within half the range of each other.
        long diff = this.nanos - ((DelayedTask) obj).nanos;
        if (diff > 0) return 1;
        if (diff < 0) return -1;
        return 0;
    }

    @Override
    public final void removeFromHeap() {
        synchronized (this) {
            Object obj = this._heap;
            Symbol marker = DurationFormatter.removedMarker;
            // A second removal finds the marker and returns. The marker is also set when _heap
            // held no DelayedTaskHeap.
            if (obj == marker) return;
            else {
                TaskHeap heap;
                if (obj instanceof DelayedTaskHeap) heap = (DelayedTaskHeap) obj;
                else heap = null;
                if (heap != null) heap.remove(this);
                this._heap = marker;
            }
        }
    }

    public String toString() {
        return "Delayed[nanos=" + this.nanos + "]";
    }
}
