/*
 * Runs one of two actions on an alarm activity, chosen by kind: kind 0 sizes the pill and starts a
 * hint animation, and any other kind finishes the activity. The animation plays six steps in
 * order: it slides the pill left while animating its fill, fades the fill out, and snaps back with
 * full fill. It then repeats those three steps to the right.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.graphics.ColorUtils;

import com.best.deskclock.alarms.AlarmActivity;
import com.best.deskclock.uicomponents.PillView;

public final class PillAnimationTask implements Runnable {

    public final int kind;
    public final AlarmActivity activity;

    public PillAnimationTask(AlarmActivity activity, int kind) { this.kind = kind; this.activity = activity; }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                        // Get dimension info for the pill path
               AlarmActivity host = this.activity;
               // The pill's height is the insets view's height minus its top and bottom insets.
               host.views.pillView.setPillHeight(host.views.insetsView.getHeight() - host.views.insetsView.getInsetTop() - host.views.insetsView.getInsetBottom());
               // The slide distance is half the frame's inner width; e.g. a width of 1000 with
               // padding 50 on each side gives 450.
               float distance = (float)(host.views.frameView.getWidth() - host.views.frameView.getPaddingStart() - host.views.frameView.getPaddingEnd()) / 2.0F;
               int fillColor = host.views.pillView.getFillColor();
               AnimatorSet moveLeft = new AnimatorSet();
               PillView pill = host.views.pillView;
               float centerX = pill.getPillCenterX();
               // Moves toward a center half the distance left of the current one while animating
               // the fill to the pill's current color, after a 1000 ms delay and over 1000 ms.
               moveLeft.playTogether(AlarmActivity.createMoveAnimator(pill, distance, centerX - distance / 2.0F), AlarmActivity.createFillAnimator(host.views.pillView, fillColor));
               moveLeft.setStartDelay(1000L);
               moveLeft.setDuration(1000L);
               // Fades the fill to the same color with alpha 0 over 400 ms.
               Animator fadeOutLeft = AlarmActivity.createFillAnimator(host.views.pillView, ColorUtils.setAlphaComponent(fillColor, 0));
               fadeOutLeft.setDuration(400L);
               AnimatorSet resetLeft = new AnimatorSet();
               PillView pillAfterLeft = host.views.pillView;
               // Duration 0 makes the reset instant: the pill returns to the center read now,
               // before anything has moved, and its fill is restored.
               resetLeft.playTogether(AlarmActivity.createMoveAnimator(pillAfterLeft, 0.0F, pillAfterLeft.getPillCenterX()), AlarmActivity.createFillAnimator(host.views.pillView, fillColor));
               resetLeft.setDuration(0L);
               PillView pillForRight = host.views.pillView;
               // The right slide mirrors the left one, aiming half the distance right of the
               // current center with the same delay and duration.
               Animator moveRight = AlarmActivity.createMoveAnimator(pillForRight, distance, pillForRight.getPillCenterX() + distance / 2.0F);
               moveRight.setStartDelay(1000L);
               moveRight.setDuration(1000L);
               Animator fadeOutRight = AlarmActivity.createFillAnimator(host.views.pillView, ColorUtils.setAlphaComponent(fillColor, 0));
               fadeOutRight.setDuration(400L);
               AnimatorSet resetRight = new AnimatorSet();
               PillView pillAfterRight = host.views.pillView;
               resetRight.playTogether(AlarmActivity.createMoveAnimator(pillAfterRight, 0.0F, pillAfterRight.getPillCenterX()), AlarmActivity.createFillAnimator(host.views.pillView, fillColor));
               resetRight.setDuration(0L);
               AnimatorSet sequence = new AnimatorSet();
               sequence.playSequentially(moveLeft, fadeOutLeft, resetLeft, moveRight, fadeOutRight, resetRight);
               // The interpolator set on the AnimatorSet is applied to each child animation.
               sequence.setInterpolator(new AccelerateDecelerateInterpolator());
               sequence.addListener(new PillAnimatorListener(0, host));
               // The sequence is kept on the activity so it can be reached while it runs; the
               // listener is attached before start.
               host.pillAnimation = sequence;
               sequence.start();
               return;
            }
         default: {
            this.activity.finish();
            break;
         }
      }

   }
}
