/*
 * Wraps one animation and ends the parent's view transition for activate once the animation stops
 * or stops being drawn. Each getTransformation call sets abortAnimation; run, first posted from
 * the constructor, clears it and reposts, and if a full post cycle passes with no frame drawn, or
 * once stopAnimating is set, it calls endViewTransition and sets finished.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import androidx.core.view.OneShotPreDrawListener;

public final class ViewTransitionAnimation extends AnimationSet implements Runnable {

    public final ViewGroup parentView;
    public final View activate;
    public boolean finished, stopAnimating, abortAnimation = true;

    public ViewTransitionAnimation(Animation animation, ViewGroup parent, View activate) {
        super(false);
        parentView = parent;
        this.activate = activate;
        addAnimation(animation);
        parent.post(this);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        abortAnimation = true;
        if (stopAnimating) {
            // After the wrapped animation ends, this keeps reporting true until run has ended the
            // transition, then false.
            return !finished;
        }
        if (!super.getTransformation(currentTime, outTransformation)) {
            stopAnimating = true;
            // A pre-draw pass triggers run, which sees stopAnimating and ends the transition.
            OneShotPreDrawListener.add(parentView, this);
        }
        return true;
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        abortAnimation = true;
        if (stopAnimating) {
            return !finished;
        }
        if (!super.getTransformation(currentTime, outTransformation, scale)) {
            stopAnimating = true;
            OneShotPreDrawListener.add(parentView, this);
        }
        return true;
    }

    @Override
    public void run() {
        // abortAnimation still false means no frame was drawn since the last run.
        if (stopAnimating || !abortAnimation) {
            parentView.endViewTransition(activate);
            finished = true;
        } else {
            abortAnimation = false;
            parentView.post(this);
        }
    }
}
