package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's shared data model of timers and stopwatches. It may only be used on the main thread.
 */
public final class AppState {
    public static final AppState instance = new AppState();

    /** The timers, in the order they were added. */
    private final List<PageState> pageStates = new ArrayList<>();
    /** Holds the stopwatch. */
    public Object stopwatchStore = new ActivityBinding();
    /** Listeners told when the stopwatch changes. */
    public final Object listenerGroup = new ListenerGroup();
    /** True while an activity of the app is shown. */
    private boolean foreground;

    private AppState() {
    }

    /** @return the stopwatch shown */
    public Stopwatch getStopwatch() {
        final ActivityBinding store = (ActivityBinding) stopwatchStore;
        return store.getStopwatch(store.getCurrentIndex());
    }

    /** @return the laps of the stopwatch shown, the latest first */
    public List<Lap> getLaps() {
        final ActivityBinding store = (ActivityBinding) stopwatchStore;
        return Collections.unmodifiableList(store.getLaps(store.getCurrentIndex()));
    }

    /** @return the time of the running lap when the stopwatch shows totalTime */
    public long getCurrentLapTime(long totalTime) {
        final List<Lap> laps = getLaps();
        return laps.isEmpty() ? totalTime : totalTime - laps.get(0).totalTime;
    }

    /**
     * Records a lap of the stopwatch shown. Laps are taken only while it runs.
     *
     * @return the lap, or null when the stopwatch does not run
     */
    public Lap addLap() {
        final Stopwatch stopwatch = getStopwatch();
        if (!stopwatch.isRunning()) {
            return null;
        }
        final long totalTime = stopwatch.getElapsedTime();
        final Lap lap = new Lap(getLaps().size() + 1, getCurrentLapTime(totalTime), totalTime);
        ((ActivityBinding) stopwatchStore).addLap(stopwatch, lap);
        return lap;
    }

    /** Starts the stopwatch. */
    public void activate(Stopwatch stopwatch) {
        ((ActivityBinding) stopwatchStore).setStopwatch(stopwatch.start());
    }

    /** Pauses the stopwatch. */
    public void deactivate(Stopwatch stopwatch) {
        ((ActivityBinding) stopwatchStore).setStopwatch(stopwatch.pause());
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    /** @return the timers, read-only */
    public List<PageState> getPageStates() {
        return Collections.unmodifiableList(pageStates);
    }

    /** @return the timer with the id, or null */
    public PageState getTimer(int id) {
        for (PageState pageState : pageStates) {
            if (pageState.id == id) {
                return pageState;
            }
        }
        return null;
    }

    public void addPageState(PageState pageState) {
        pageStates.add(pageState);
    }

    /**
     * Removes the timer; eventLabel is the string resource logged as the reason, 0 for none.
     */
    public void removePageState(PageState pageState, int eventLabel) {
        if (pageStates.remove(pageState) && eventLabel != 0) {
            AlarmLog.info("Timer removed, label " + eventLabel);
        }
    }

    /**
     * Logs a timer action; eventLabel is the string resource logged as its source.
     */
    public void recordEvent(int eventLabel) {
        AlarmLog.info("Timer action, label " + eventLabel);
    }
}
