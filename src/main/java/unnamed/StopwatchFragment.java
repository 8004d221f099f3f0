package unnamed;

/**
 * The stopwatch page of the main screen.
 */
public class StopwatchFragment extends AlarmActivityController {

    public StopwatchFragment() {
        super(TabType.STOPWATCH);
    }
}
