package unnamed;

/**
 * A countdown timer: its length, what remains and whether it runs.
 */
public final class PageState {
    public final int id;
    public final long length;
    public final long remainingTime;
    public final boolean running;

    public PageState(int id, long length, long remainingTime, boolean running) {
        this.id = id;
        this.length = length;
        this.remainingTime = remainingTime;
        this.running = running;
    }

    /** @return true when the timer is stopped with its whole length left */
    public boolean isReset() {
        return !running && remainingTime == length;
    }

    /** @return true when the timer is stopped part way */
    public boolean isPaused() {
        return !running && remainingTime > 0 && remainingTime != length;
    }

    /** @return true when no time remains */
    public boolean isExpired() {
        return remainingTime <= 0;
    }

    /** @return true when the timer expired and was not acted on; this model keeps no such state */
    public boolean isMissed() {
        return false;
    }

    public long getRemainingTime() {
        return remainingTime;
    }
}
