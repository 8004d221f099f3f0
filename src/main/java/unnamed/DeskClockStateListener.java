/*
 * Drives the tab pager's background and fab animations from its scroll callbacks, tracking
 * progress in deskClock.backgroundMode (values 1, 2 and 3). The last scroll state is kept in
 * state, so each onPageScrollStateChanged call acts on the pair of old and new states.
 * onPageScrolled moves a mode-2 drag into mode 3 once pixels actually shift. onPageSelected passes
 * the shown fragment's tab on and applies any fab update an AlarmFragment had deferred.
 */
package unnamed;

import android.animation.AnimatorSet;

import androidx.viewpager.widget.ViewPager;

import com.best.deskclock.DeskClock;

/**
 * Reacts to scroll state changes and page selection of the tab pager, running the matching animations.
 */
public final class DeskClockStateListener implements ViewPager.OnPageChangeListener {

    public final DeskClock deskClock;
    /**
     * Previous ViewPager scroll state; it starts at 0, which is SCROLL_STATE_IDLE, and is
     * overwritten at the end of every onPageScrollStateChanged call.
     */
    public int state;

    public DeskClockStateListener(DeskClock deskClock) {
        this.deskClock = deskClock;
        this.state = 0;
    }

    @Override
    public void onPageScrollStateChanged(int newState) {
        final AnimatorSet fabToBackgroundAnimation = deskClock.fabToBackgroundAnimation;
        final DeskClockAnimatorListener animListener = deskClock.animatorListener;
        final AnimatorSet backgroundToFabAnimation = deskClock.backgroundToFabAnimation;

        // A move from idle straight to settling starts the background-to-fab animation. The
        // listener is removed first so it is never attached twice.
        if (state == ViewPager.SCROLL_STATE_IDLE && newState == ViewPager.SCROLL_STATE_SETTLING) {
            backgroundToFabAnimation.removeListener(animListener);
            backgroundToFabAnimation.addListener(animListener);
            backgroundToFabAnimation.start();
            deskClock.backgroundMode = 3;
        } else if (state == ViewPager.SCROLL_STATE_SETTLING && newState == ViewPager.SCROLL_STATE_DRAGGING) {
            // A settle interrupted by a new drag: the reverse animation is cancelled. If the
            // background-to-fab animation has not started, it is started and ended at once so its
            // end values apply immediately.
            if (fabToBackgroundAnimation.isStarted()) {
                fabToBackgroundAnimation.cancel();
            }
            if (backgroundToFabAnimation.isStarted()) {
                // Removing the listener lets the running animation finish without notifying it.
                backgroundToFabAnimation.removeListener(animListener);
            } else {
                backgroundToFabAnimation.start();
                backgroundToFabAnimation.end();
            }
            deskClock.backgroundMode = 3;
        } else if (newState != ViewPager.SCROLL_STATE_DRAGGING
                && deskClock.backgroundMode == 3) {
            // While the first animation still runs, only re-attach the listener
            if (backgroundToFabAnimation.isStarted()) {
                backgroundToFabAnimation.removeListener(animListener);
                backgroundToFabAnimation.addListener(animListener);
            } else {
                // With the background-to-fab animation finished, the fab is updated and the
                // reverse animation runs, moving to mode 1.
                deskClock.updateFab(9);
                fabToBackgroundAnimation.start();
                deskClock.backgroundMode = 1;
            }
        } else if (newState == ViewPager.SCROLL_STATE_DRAGGING) {
            // A drag that starts from any other case only marks mode 2; onPageScrolled starts the
            // animation once the pages really move.
            deskClock.backgroundMode = 2;
        }
        state = newState;
    }

    /** A drag that really moves the pages hides the buttons until the pager settles. */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (deskClock.backgroundMode == 2 && positionOffsetPixels != 0) {
            deskClock.backgroundToFabAnimation.start();
            deskClock.backgroundMode = 3;
        }
    }

    @Override
    public void onPageSelected(int position) {
        final DeskClockFragment fragment = deskClock.fragmentAdapter.getFragment(position);

        ObfuscatedHolder.TWO.selectTab(fragment.tab);

        if (fragment instanceof AlarmFragment) {
            final AlarmFragment alarmFragment = (AlarmFragment) fragment;
            // The flag is cleared before the update, so the deferred fab update runs once and not
            // again on a later selection of the same page.
            if (alarmFragment.pendingFabUpdate) {
                alarmFragment.pendingFabUpdate = false;
                alarmFragment.updateFabState(16);
            }
        }
    }
}
