/*
 * Groups position fields with a counter whose increments hold the instance lock.
 */
package unnamed;

public final class SyncCounter {
    public int index;
    public boolean paused;
    public int offset;
    public int counter;

    public final synchronized void increment() {
        counter++;
    }
}
