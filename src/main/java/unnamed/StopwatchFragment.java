package unnamed;

import android.view.View;

/**
 * The stopwatch page of the main screen. While its view exists, DispatchRunnable case 26 updates
 * the time and blinks it while paused.
 */
public class StopwatchFragment extends AlarmActivityController {

    /** The page's views. */
    public static final class Views {
        /** The StopwatchCircleView. */
        public View circleView;
        /** The time texts, a DurationScaleHolder. */
        public Object timeHolder;
    }

    /** The page's views, or null while it has none. */
    public Views binding;
    /** The lap list, or null. */
    public ListStateObserver layout;

    public StopwatchFragment() {
        super(TabType.STOPWATCH);
    }

    /** Shows the stopwatch's current time. */
    public void updateTime() {
    }

    /** Shows the page in the state, e.g. 9 after a reset. */
    public void setState(int state) {
    }
}
