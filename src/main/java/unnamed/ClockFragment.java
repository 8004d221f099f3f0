package unnamed;

/**
 * The clock page of the main screen.
 */
public class ClockFragment extends AlarmActivityController {

    public ClockFragment() {
        super(TabType.CLOCKS);
    }
}
