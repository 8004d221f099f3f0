/*
 * Loops the preview's pill animation: each end schedules a restart one second later on the pill
 * container. Once onAnimationCancel sets the flag, no restart happens again, because nothing
 * resets it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;

import com.best.deskclock.settings.AlarmDisplayPreviewActivity;

/**
 * Kind 1 plays the swipe hint of the alarm display preview again each time it ends, until it is
 * cancelled.
 */
public final class PreviewAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final AlarmDisplayPreviewActivity activity;
    public boolean cancelled;

    public PreviewAnimatorListener(int kind, AlarmDisplayPreviewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Animator.cancel() reports onAnimationCancel before onAnimationEnd, so the end call that
        // follows a cancel sees this flag and stops.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The next pass starts a second later, and not at all while the system turned
        // animations off, when every pass would end at once.
        if (!cancelled && !activity.isFinishing() && activity.pillAnimator == animation
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ValueAnimator.areAnimatorsEnabled())) {
            activity.binding.pillContainer.postDelayed(() -> {
                // Rechecked after the delay, since a cancel or a replacement pillAnimator may
                // arrive during that second.
                if (!cancelled && activity.pillAnimator == animation) {
                    animation.start();
                }
            }, 1000);
        }
    }
}
