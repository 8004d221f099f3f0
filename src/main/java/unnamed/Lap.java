/*
 * An immutable record of one lap: its number, the time of that lap alone and the running total
 * when the lap was recorded.
 */
package unnamed;

/**
 * A recorded lap of a stopwatch: its number (from 1), its own time and the stopwatch's time when
 * it was recorded.
 */
public final class Lap {
    public final int lapNumber;
    public final long lapTime;
    public final long totalTime;

    public Lap(int lapNumber, long lapTime, long totalTime) {
        this.lapNumber = lapNumber;
        this.lapTime = lapTime;
        this.totalTime = totalTime;
    }
}
