/*
 * Keeps the stop reason in an AtomicInteger so that threads can read and set it without a lock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** WorkManager's worker stop reason (private there), -256 while none is set. */
public final class CounterHolder {
    public final AtomicInteger counter = new AtomicInteger(-256);
}
