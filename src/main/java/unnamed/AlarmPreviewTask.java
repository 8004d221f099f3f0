/*
 * A Runnable that drives the alarm display preview in AlarmDisplayPreviewActivity, with the action
 * code given at construction choosing what one run does. Action 0 posts a follow-up task with
 * action 2 on the activity's handler, action 2 (and any code other than 0 or 1) restarts the
 * preview, and action 1 builds and starts the pill swipe animation. The pill animation is stored
 * in the activity's pillAnimator field and gets a PreviewAnimatorListener with code 1. Each branch
 * reads views through the activity's binding, and the sizes action 1 reads are zero until those
 * views have been laid out.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.graphics.ColorUtils;

import com.best.deskclock.alarms.AlarmActivity;
import com.best.deskclock.settings.AlarmDisplayPreviewActivity;
import com.best.deskclock.uicomponents.PillView;

public final class AlarmPreviewTask implements Runnable {
    public final AlarmDisplayPreviewActivity activity;
    /**
     * Chooses the branch in run; it is fixed for the life of the task, so a different step needs a
     * new task, as case 0 does.
     */
    public final int action;

    public AlarmPreviewTask(AlarmDisplayPreviewActivity alarmDisplayPreviewActivity, int i) {
        this.action = i;
        this.activity = alarmDisplayPreviewActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        AlarmDisplayPreviewActivity alarmDisplayPreviewActivity = this.activity;
        switch (i) {
            case 0:
                // The new task carries action 2, which reaches the default branch, so startPreview
                // runs 2500 ms after this task.
                alarmDisplayPreviewActivity.handler.postDelayed(new AlarmPreviewTask(alarmDisplayPreviewActivity, 2), 2500);
                return;
            case 1:
                // The pill takes the button's visible height, without its top and bottom insets;
                // for example, a 72 px button with 8 px insets on each side gives a 56 px pill.
                int height = alarmDisplayPreviewActivity.binding.actionButton.getHeight() - alarmDisplayPreviewActivity.binding.actionButton.getInsetTop() - alarmDisplayPreviewActivity.binding.actionButton.getInsetBottom();
                PillView pillView = alarmDisplayPreviewActivity.binding.pillView;
                pillView.setPillHeight(height);
                // Half of the container's inner width is the swipe distance; for example, a 400 px
                // container with 16 px padding on each side gives (400 - 16 - 16) / 2 = 184.
                float width = ((float) ((alarmDisplayPreviewActivity.binding.pillContainer.getWidth() - alarmDisplayPreviewActivity.binding.pillContainer.getPaddingStart()) - alarmDisplayPreviewActivity.binding.pillContainer.getPaddingEnd())) / 2.0f;
                int fillColor = alarmDisplayPreviewActivity.binding.pillView.getFillColor();
                AnimatorSet animatorSet = new AnimatorSet();
                PillView pillView2 = alarmDisplayPreviewActivity.binding.pillView;
                // First phase: a move whose target center is half a swipe width below the current
                // center on x, together with a fill to the current color, both taking 1000 ms
                // after a 1000 ms start delay.
                Animator animator = AlarmActivity.createMoveAnimator(pillView2, width, pillView2.getPillCenterX() - (width / 2.0f));
                Animator animator2 = AlarmActivity.createFillAnimator(alarmDisplayPreviewActivity.binding.pillView, fillColor);
                animatorSet.playTogether(animator, animator2);
                animatorSet.setStartDelay(1000);
                animatorSet.setDuration(1000);
                // Fades the fill to alpha 0 over 400 ms while the pill stays at its swiped
                // position.
                Animator animator3 = AlarmActivity.createFillAnimator(alarmDisplayPreviewActivity.binding.pillView, ColorUtils.setAlphaComponent(fillColor, 0));
                int fadeDuration = 400;
                animator3.setDuration(fadeDuration);
                AnimatorSet resetAnimatorSet = new AnimatorSet();
                PillView pillView3 = alarmDisplayPreviewActivity.binding.pillView;
                // A zero-duration set that snaps the pill back to its center with full fill, so
                // the next swipe starts from rest while it is invisible.
                Animator animator4 = AlarmActivity.createMoveAnimator(pillView3, 0.0f, pillView3.getPillCenterX());
                Animator animator5 = AlarmActivity.createFillAnimator(alarmDisplayPreviewActivity.binding.pillView, fillColor);
                resetAnimatorSet.playTogether(animator4, animator5);
                resetAnimatorSet.setDuration(0);
                PillView pillView4 = alarmDisplayPreviewActivity.binding.pillView;
                Animator animator6 = AlarmActivity.createMoveAnimator(pillView4, width, pillView4.getPillCenterX() + (width / 2.0f));
                // The start delay equals the fade duration, so the pill waits 400 ms after the
                // snap-back before swiping the other way.
                animator6.setStartDelay(fadeDuration);
                animator6.setDuration(1000);
                Animator animator7 = AlarmActivity.createFillAnimator(alarmDisplayPreviewActivity.binding.pillView, ColorUtils.setAlphaComponent(fillColor, 0));
                animator7.setDuration(fadeDuration);
                AnimatorSet animatorSet2 = new AnimatorSet();
                PillView pillView5 = alarmDisplayPreviewActivity.binding.pillView;
                Animator animator8 = AlarmActivity.createMoveAnimator(pillView5, 0.0f, pillView5.getPillCenterX());
                Animator animator9 = AlarmActivity.createFillAnimator(alarmDisplayPreviewActivity.binding.pillView, fillColor);
                animatorSet2.playTogether(animator8, animator9);
                animatorSet2.setDuration(0);
                AnimatorSet animatorSet3 = new AnimatorSet();
                // The steps run strictly in this order, and each one waits for the one before; the
                // total is 1000 + 1000 + 400 + 0 + 400 + 1000 + 400 + 0 = 4200 ms.
                animatorSet3.playSequentially(animatorSet, animator3, resetAnimatorSet, animator6, animator7, animatorSet2);
                // An interpolator set on the parent set is handed to every child animation, so
                // each phase eases in and out.
                animatorSet3.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet3.addListener(new PreviewAnimatorListener(1, alarmDisplayPreviewActivity));
                // Assigned before start, so the field already holds the running set by the time
                // the animation begins.
                alarmDisplayPreviewActivity.pillAnimator = animatorSet3;
                animatorSet3.start();
                return;

            default:
                int previewMode = AlarmDisplayPreviewActivity.sPreviewMode;
                // Action 2, posted by action 0, ends up here, and so does any code other than 0 or
                // 1.
                alarmDisplayPreviewActivity.startPreview();
        }
    }
}
