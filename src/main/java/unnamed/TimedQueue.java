/*
 * Keeps values in two parallel deques, one for timestamps and one for values, always added and
 * removed together so their heads match. Timestamps only increase within the queue; a timestamp
 * out of order starts it over. pollFloor drains every entry that is due and returns the latest
 * one.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * media3 TimedValueQueue: values that take effect from a timestamp on, oldest first.
 */
public final class TimedQueue {
    private final ArrayDeque<long[]> timestamps = new ArrayDeque<>();
    private final ArrayDeque<Object> values = new ArrayDeque<>();

    /** Adds a value from the timestamp on; a timestamp not after the newest one clears the queue first. */
    public void add(long timestamp, Object value) {
        // Example: after add(100, a) and add(200, b), add(150, c) clears both entries, so the
        // queue holds only c.
        if (!timestamps.isEmpty() && timestamp <= timestamps.peekLast()[0]) {
            timestamps.clear();
            values.clear();
        }
        timestamps.add(new long[] {timestamp});
        values.add(value);
    }

    public int size() {
        return values.size();
    }

    /** Removes and returns the oldest value, or null when empty. */
    public Object pop() {
        timestamps.poll();
        return values.poll();
    }

    /**
     * Removes every value whose timestamp is at or before the given one and returns the newest of
     * them, or null when there is none.
     */
    public Object pollFloor(long timestamp) {
        Object floor = null;
        // Example: with 100→a and 200→b queued, pollFloor(150) removes a and returns it, and b
        // stays; pollFloor(50) removes nothing and returns null.
        while (!timestamps.isEmpty() && timestamps.peek()[0] <= timestamp) {
            timestamps.poll();
            floor = values.poll();
        }
        return floor;
    }
}
