package unnamed;

/**
 * The timer page of the main screen.
 */
public class TimerFragment extends AlarmActivityController {

    public TimerFragment() {
        super(TabType.TIMERS);
    }
}
