package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.best.deskclock.DeskClock;
import com.best.deskclock.timer.ExpiredTimersActivity;

/**
 * Listener shared by ExpiredTimersActivity (kind 0) and HostFragment (any other kind).
 */
public final class DelegatingListener implements StateListener3 {
    public final Object target;
    public final int kind;

    public DelegatingListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onHidden(PageState page) {
        // Only expired pages are added to the activity. Other states are ignored.
        switch (kind) {
            case 0: {
                ExpiredTimersActivity ea = (ExpiredTimersActivity) target;
                if (page.isExpired()) {
                    ea.addTimer(page);
                }
                break;
            }
            default: {
                HostFragment hf = (HostFragment) target;
                // The timer list is not brought up while a timer is being created.
                if ((hf.currentView != (ConstraintLayout) hf.binding.timersLayout) && !hf.creatingTimer) {
                    hf.showTimersView(9);
                }
                if (!hf.creatingTimer) {
                    hf.moveToState(9);
                }
                if (hf.gridLayout) {
                    RecyclerView fc = (RecyclerView) hf.binding.timersList;
                    RecyclerView.LayoutManager lm = fc.getLayoutManager();
                    if (lm instanceof GridLayoutManager) {
                        GridLayoutManager glm = (GridLayoutManager) lm;
                        // Columns are 3 on a large landscape screen, 2 in other landscape cases
                        // and 1 in portrait. The span count is set only when it differs.
                        int count = HostFragment.isLandscape() ? (hf.largeScreen ? 3 : 2) : 1;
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
    public void onShown(PageState page) {
        switch (kind) {
            case 0: {
                ExpiredTimersActivity ea = (ExpiredTimersActivity) target;
                if (page.isExpired()) {
                    ea.removeTimer(page);
                }
                break;
            }
            default: {
                HostFragment hf = (HostFragment) target;
                int n = 9;
                hf.moveToState(n);
                // An empty list on the timers view switches to the timer creation view.
                if ((hf.currentView == (ConstraintLayout) hf.binding.timersLayout) && (hf.timerAdapter.timers.size() == 0)) {
                    hf.animateToView(hf.getCreateTimerView(), true);
                }
                if (hf.gridLayout) {
                    RecyclerView fc = (RecyclerView) hf.binding.timersList;
                    RecyclerView.LayoutManager lm = fc.getLayoutManager();
                    if (lm instanceof GridLayoutManager) {
                        GridLayoutManager glm = (GridLayoutManager) lm;
                        boolean n2 = (HostFragment.isLandscape());
                        int number = n2 ? (hf.largeScreen ? 3 : 2) : 1;
                        if (glm.getSpanCount() != number) {
                            glm.setSpanCount(number);
                        }
                    }
                }
                hf.refreshTimers();
                hf.updateViews();
                // The activity's fab is refreshed only while attached and hosted by DeskClock.
                boolean n3 = hf.isAttached();
                if (n3) {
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
    public void onSwapped(PageState oldPage, PageState newPage) {
        switch (kind) {
            case 0: {
                ExpiredTimersActivity ea = (ExpiredTimersActivity) target;
                // Only moves into or out of the expired state change the activity. Expired to
                // expired keeps the existing entry.
                if (!oldPage.isExpired() && newPage.isExpired()) {
                    ea.addTimer(newPage);
                } else if (oldPage.isExpired() && !newPage.isExpired()) {
                    ea.removeTimer(oldPage);
                }
                break;
            }
            default: {
                HostFragment host = (HostFragment) target;
                // This is -1 when the new page is not in the adapter, which skips all scrolling
                // below.
                int newPosition = host.timerAdapter.timers.indexOf(newPage);
                // Determine how the layout should be updated based on the type of swap that has occurred.
                boolean removedDisplayed = oldPage.isRunning() && !newPage.isRunning();
                boolean addedFirst = !oldPage.isReset() && newPage.isReset();
                boolean removedFirst = oldPage.isReset() && !newPage.isReset();
                boolean addedDisplayed = !oldPage.isRunning() && newPage.isRunning();
                boolean resetDisplayed = !oldPage.isExpired() && newPage.isExpired();
                boolean pageChanged = oldPage.state != newPage.state;
                boolean removedRunning = (oldPage.isExpired() && !newPage.isExpired()) || (oldPage.isMissed() && !newPage.isMissed());
                RecyclerView.LayoutManager lm = ((RecyclerView) host.binding.timersList).getLayoutManager();
                // Scrolling is adjusted only in landscape with a layout manager attached.
                if ((lm != null) && (HostFragment.isLandscape()) && (newPosition != -1)) {
                    // Conditions are tested in order, so these two take priority over the later
                    // ones.
                    if (addedDisplayed || removedRunning) {
                        if (host.gridLayout && lm instanceof LinearLayoutManager) {
                            LinearLayoutManager llm = (LinearLayoutManager) lm;
                            // Re-scrolling to the first visible item at its current top keeps the
                            // visible position while items change. With no view found, the offset
                            // is 0.
                            int pos = llm.findFirstVisibleItemPosition();
                            View view = llm.findViewByPosition(pos);
                            int offset = (view != null) ? view.getTop() : 0;
                            llm.scrollToPositionWithOffset(pos, offset);
                        }
                    } else if (removedDisplayed || pageChanged || removedFirst || resetDisplayed) {
                        lm.scrollToPosition(newPosition);
                    } else if (addedFirst && (lm instanceof LinearLayoutManager)) {
                        LinearLayoutManager llm = (LinearLayoutManager) lm;
                        int pos = llm.findFirstVisibleItemPosition();
                        View view = llm.findViewByPosition(pos);
                        int offset = (view != null) ? view.getTop() : 0;
                        llm.scrollToPositionWithOffset(pos, offset);
                    }
                }
                // Views and fab are refreshed on every swap, including portrait and pages not in
                // the list.
                host.updateViews();
                boolean isFab = host.isAttached();
                if (isFab) {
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
