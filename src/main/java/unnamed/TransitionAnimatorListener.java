/*
 * Bridges Animator events to the Animatable2Compat callbacks registered on an AnimatorHolder,
 * passing the holder itself to each callback. The end path first calls finishAnimation on the
 * holder; the start path has no such step. Both return without notifying when the holder has no
 * list or is marked cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;

/**
 * which 1 forwards end events and which 0 forwards start events to the holder's
 * animation callbacks. Other values only call super.
 */
public final class TransitionAnimatorListener extends AnimatorListenerAdapter {

    public final int which;
    public final AnimatorHolder holder;

    public TransitionAnimatorListener(AnimatorHolder animatorHolder, int which) {
        this.which = which;
        this.holder = animatorHolder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        int which = this.which;
        AnimatorHolder animatorHolder = this.holder;
        switch (which) {
            case 1:
                super.onAnimationEnd(animator);
                // finishAnimation is called before the null and cancelled checks, so it runs on
                // every end event for which 1.
                AnimatorHolder.finishAnimation(animatorHolder);
                ArrayList listeners = animatorHolder.listeners;
                if (listeners == null || animatorHolder.cancelled) {
                    return;
                }
                // A copy is walked, so listeners that add or remove themselves do not upset the loop.
                listeners = new ArrayList(listeners);
                // Size is read once from the copy; callbacks added during the loop are not called
                // until the next event.
                int size = listeners.size();
                int index = 0;
                while (index < size) {
                    Animatable2Compat.AnimationCallback transitionListener = (Animatable2Compat.AnimationCallback) listeners.get(index);
                    index++;
                    transitionListener.onAnimationEnd(animatorHolder);
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int which = this.which;
        AnimatorHolder animatorHolder = this.holder;
        switch (which) {
            case 0:
                super.onAnimationStart(animator);
                ArrayList listeners = animatorHolder.listeners;
                if (listeners == null || animatorHolder.cancelled) {
                    return;
                }
                // Copied for the same reason as in onAnimationEnd.
                listeners = new ArrayList(listeners);
                int size = listeners.size();
                int index = 0;
                while (index < size) {
                    Animatable2Compat.AnimationCallback transitionListener = (Animatable2Compat.AnimationCallback) listeners.get(index);
                    index++;
                    transitionListener.onAnimationStart(animatorHolder);
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
