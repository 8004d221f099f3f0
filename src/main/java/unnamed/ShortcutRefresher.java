/*
 * Pairs a kind code with the stopwatch object it acts on; the handling lives elsewhere.
 */
package unnamed;

/**
 * Told when a stopwatch is deleted: kind 0 does nothing, any other kind resets its
 * StopwatchFragment.
 */
public class ShortcutRefresher {
    public final int kind;
    public final Object stopwatch;

    public ShortcutRefresher(int kind, Object stopwatch) {
        this.kind = kind;
        this.stopwatch = stopwatch;
    }
}
