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
}
