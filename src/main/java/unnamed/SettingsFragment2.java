package unnamed;

/**
 * The alarm page of the main screen. A FAB change that comes while the page is not selected waits
 * in {@link #pendingFabUpdate} until the page is selected again.
 */
public class SettingsFragment2 extends AlarmActivityController {

    public boolean pendingFabUpdate;

    public SettingsFragment2() {
        super(TabType.ALARMS);
    }

    /** Lets the main screen set up the FAB and buttons again for this page. */
    public void updateFabState(int flags) {
        if (getActivity() instanceof com.best.deskclock.DeskClock) {
            ((com.best.deskclock.DeskClock) getActivity()).updateFab(flags);
        }
    }
}
