/*
 * A fragment base for main-screen pages. Its controller defaults to a no-op, so flush can be
 * called before a real controller is set.
 */
package unnamed;

import com.best.deskclock.DeskClock;

/**
 * A page of the main screen that holds back work while it is hidden and flushes it when it is
 * shown again.
 */
public abstract class ScreenHost extends DeskClockFragment {

    /** The work a page holds back. */
    public interface Controller {
        void flush();
    }

    public Controller controller = () -> {
    };

    protected ScreenHost(TabType tab) {
        super(tab);
    }

    /** @return true while the page is added to its activity and has its views */
    public boolean isAttached() {
        return isAdded() && getView() != null;
    }

    /**
     * Lets the activity set up the FAB and its buttons again if this page is the selected one.
     *
     * @param updateFlags how to update them; 9 sets the FAB and the buttons at once
     */
    public void moveToState(int updateFlags) {
        // Only the selected page, and only when the host is the main screen's activity, updates
        // the FAB; calls from other pages do nothing.
        if (getActivity() instanceof DeskClock) {
            DeskClock deskClock = (DeskClock) getActivity();
            if (deskClock.getSelectedFragment() == this) {
                deskClock.updateFab(updateFlags);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted to the view, so it runs on the main thread after onResume returns rather than
        // inside it.
        requireView().post(new DispatchRunnable2(16, this));
    }
}
