/*
 * Routes timer add, remove and update events to one of two targets chosen by kind: kind 0 treats
 * target as an ExpiredTimersActivity and only follows timers that enter or leave the expired
 * state, while any other kind treats it as a TimerFragment and refreshes its list, grid span
 * count, views and fab. The target's class must match the kind, or the first callback fails with a
 * ClassCastException. The span count is recomputed on every add and remove, so a rotation between
 * events is picked up.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.DeskClock;
import com.best.deskclock.timer.ExpiredTimersActivity;

/**
 * Listener shared by ExpiredTimersActivity (kind 0) and TimerFragment (any other kind).
 */
public final class DelegatingListener implements TimerListener {
    /**
     * Cast on every callback, so its class is fixed by kind for the life of the listener.
     */
    public final Object target;
    /**
     * 0 selects the activity path; every other value selects the fragment path.
     */
    public final int kind;

    public DelegatingListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTimerAdded(Timer timer) {
        // Only expired timers are added to the activity. Other states are ignored.
        switch (kind) {
            case 0: {
                ExpiredTimersActivity ea = (ExpiredTimersActivity) target;
                if (timer.isExpired()) {
                    ea.addTimer(timer);
                }
                break;
            }
            default: {
                TimerFragment hf = (TimerFragment) target;
                // While a timer is being created, the current view is left alone and the state is
                // not moved.
                if ((hf.currentView != hf.binding.timersLayout) && !hf.creatingTimer) {
                    hf.showTimersView(9);
                }
                if (!hf.creatingTimer) {
                    hf.moveToState(9);
                }
                if (hf.gridLayout) {
                    RecyclerView fc = hf.binding.timersList;
                    RecyclerView.LayoutManager lm = fc.getLayoutManager();
                    if (lm instanceof GridLayoutManager) {
                        GridLayoutManager glm = (GridLayoutManager) lm;
                        // Worked: landscape on a large screen gives 3 columns, other landscape 2,
                        // and portrait 1.
                        int count = TimerFragment.isLandscape() ? (hf.largeScreen ? 3 : 2) : 1;
                        // Compared first so the layout manager is changed only when the count
                        // actually differs.
                        if (glm.getSpanCount() != count) {
                            glm.setSpanCount(count);
                        }
                    }
                }
                hf.refreshTimers();
                break;
            }
        }
    }

    @Override
    public void onTimerRemoved(Timer timer) {
        switch (kind) {
            case 0: {
                ExpiredTimersActivity ea = (ExpiredTimersActivity) target;
                // Only expired timers are ever added to the activity, so only those are removed.
                if (timer.isExpired()) {
                    ea.removeTimer(timer);
                }
                break;
            }
            default: {
                TimerFragment hf = (TimerFragment) target;
                hf.moveToState(9);
                // When the last timer is removed while the list is showing, the fragment animates
                // to the create-timer view instead of showing an empty list.
                if ((hf.currentView == hf.binding.timersLayout) && (hf.timerAdapter.timers.size() == 0)) {
                    hf.animateToView(hf.getCreateTimerView(), true);
                }
                if (hf.gridLayout) {
                    RecyclerView fc = hf.binding.timersList;
                    RecyclerView.LayoutManager lm = fc.getLayoutManager();
                    if (lm instanceof GridLayoutManager) {
                        GridLayoutManager glm = (GridLayoutManager) lm;
                        int number = TimerFragment.isLandscape() ? (hf.largeScreen ? 3 : 2) : 1;
                        if (glm.getSpanCount() != number) {
                            glm.setSpanCount(number);
                        }
                    }
                }
                hf.refreshTimers();
                hf.updateViews();
                // The fab lives on DeskClock, so it is updated only while the fragment is attached
                // and its host is a DeskClock.
                if (hf.isAttached()) {
                    BaseActivity ba = hf.getBaseActivity();
                    if (ba instanceof DeskClock) {
                        DeskClock dc = (DeskClock) ba;
                        dc.updateFab(9);
                    }
                }

                break;
            }
        }
    }

    @Override
    public void onTimerUpdated(Timer oldTimer, Timer newTimer) {
        switch (kind) {
            case 0: {
                ExpiredTimersActivity ea = (ExpiredTimersActivity) target;
                // Only crossings of the expired boundary matter: entering adds newTimer, leaving
                // removes oldTimer, and an update that stays on one side changes nothing here.
                if (!oldTimer.isExpired() && newTimer.isExpired()) {
                    ea.addTimer(newTimer);
                } else if (oldTimer.isExpired() && !newTimer.isExpired()) {
                    ea.removeTimer(oldTimer);
                }
                break;
            }
            default: {
                TimerFragment host = (TimerFragment) target;
                // This is -1 when the new timer is not in the adapter, which skips all scrolling
                // below.
                int newPosition = host.timerAdapter.timers.indexOf(newTimer);
                // Determine how the layout should be updated based on the type of swap that has occurred.
                boolean stoppedRunning = oldTimer.isRunning() && !newTimer.isRunning();
                boolean becameReset = !oldTimer.isReset() && newTimer.isReset();
                boolean leftReset = oldTimer.isReset() && !newTimer.isReset();
                boolean startedRunning = !oldTimer.isRunning() && newTimer.isRunning();
                boolean becameExpired = !oldTimer.isExpired() && newTimer.isExpired();
                // This is true for any state change, so it overlaps the other flags; the order of
                // the else-if checks below decides which branch wins.
                boolean stateChanged = oldTimer.state != newTimer.state;
                // Leaving expired or missed is grouped with starting to run, and both keep the
                // current scroll position.
                boolean leftExpiredOrMissed = (oldTimer.isExpired() && !newTimer.isExpired()) || (oldTimer.isMissed() && !newTimer.isMissed());
                RecyclerView.LayoutManager lm = host.binding.timersList.getLayoutManager();
                // Scrolling is adjusted only in landscape, with a layout manager, and when
                // newTimer is in the adapter.
                if ((lm != null) && (TimerFragment.isLandscape()) && (newPosition != -1)) {
                    // Checked first, so a timer that starts running takes this branch even though
                    // stateChanged is also true.
                    if (startedRunning || leftExpiredOrMissed) {
                        if (host.gridLayout && lm instanceof LinearLayoutManager) {
                            LinearLayoutManager llm = (LinearLayoutManager) lm;
                            // Re-scrolls to the first visible item at its current top offset,
                            // holding the list where it is; this only happens in grid mode.
                            int pos = llm.findFirstVisibleItemPosition();
                            View view = llm.findViewByPosition(pos);
                            int offset = (view != null) ? view.getTop() : 0;
                            llm.scrollToPositionWithOffset(pos, offset);
                        }
                    } else if (stoppedRunning || stateChanged || leftReset || becameExpired) {
                        // Brings the changed timer into view.
                        lm.scrollToPosition(newPosition);
                    } else if (becameReset && (lm instanceof LinearLayoutManager)) {
                        LinearLayoutManager llm = (LinearLayoutManager) lm;
                        int pos = llm.findFirstVisibleItemPosition();
                        View view = llm.findViewByPosition(pos);
                        int offset = (view != null) ? view.getTop() : 0;
                        llm.scrollToPositionWithOffset(pos, offset);
                    }
                }
                // Views and fab are refreshed on every swap, including portrait and timers not in
                // the list.
                host.updateViews();
                if (host.isAttached()) {
                    BaseActivity ba = host.getBaseActivity();
                    if (ba instanceof DeskClock) {
                        DeskClock dc = (DeskClock) ba;
                        dc.updateFab(9);
                    }
                }
                break;
            }
        }
    }
}
