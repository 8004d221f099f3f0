/*
 * Loops the alarm screen's pill animation by restarting it one second after each end, posted on
 * the frame view. The cancelled flag is never cleared once set, so cancelling ends the loop for
 * good.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;

import com.best.deskclock.alarms.AlarmActivity;

/**
 * Kind 0 plays the swipe hint of the alarm screen again each time it ends, until it is cancelled.
 */
public final class PillAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final AlarmActivity activity;
    public boolean cancelled;

    public PillAnimatorListener(int kind, AlarmActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // cancel() fires this before onAnimationEnd, so the end that follows a cancel sees the
        // flag and posts nothing.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The next pass starts a second later, and not at all while the system turned
        // animations off, when every pass would end at once.
        if (!cancelled && !activity.isFinishing() && activity.pillAnimation == animation
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ValueAnimator.areAnimatorsEnabled())) {
            activity.views.frameView.postDelayed(() -> {
                // Checked again after the second passes, since the animator may be cancelled or
                // replaced in between.
                if (!cancelled && activity.pillAnimation == animation) {
                    animation.start();
                }
            }, 1000);
        }
    }
}
