package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

/**
 * androidx dynamicanimation AnimationHandler: runs the frames of the spring animations of one
 * thread, through DispatchTask kind 6 posted on each display frame while any is running.
 */
public final class AnimationHandler {
    /** The dispatcher that frame tasks run through; its handler is this. */
    public final Dispatcher holder = new Dispatcher(this);
    /** The running {@link SpringAnimation}s; finished ones are set to null until cleanup. */
    public final ArrayList callbacks = new ArrayList();
    /** Start time (uptime ms) of animations whose start is delayed. */
    public final SimpleArrayMap callbackMap = new SimpleArrayMap();
    public boolean needsCleanup;
    /** The animator duration scale; 0 ends animations at once. */
    public float durationScale = ValueAnimator.getDurationScale();
    public final DurationScaleHolder durationScaleHolder = new DurationScaleHolder();
    public final ChoreographerWrapper choreographerWrapper = new ChoreographerWrapper(Choreographer.getInstance());
    public final DispatchTask frameTask = new DispatchTask(6, this);

    /** Adds a started animation, and starts the frame loop when it is the first. */
    public void addAnimationFrameCallback(SpringAnimation animation) {
        if (callbacks.isEmpty()) {
            ((Choreographer) choreographerWrapper.holder).postFrameCallback(new FrameCallbackTask(frameTask));
            if (Build.VERSION.SDK_INT >= 33) {
                ValueAnimator.DurationScaleChangeListener listener = scale -> durationScale = scale;
                durationScaleHolder.listener = listener;
                ValueAnimator.registerDurationScaleChangeListener(listener);
            }
        }
        if (!callbacks.contains(animation)) {
            callbacks.add(animation);
        }
    }

    /** The frame-task dispatcher of a handler. */
    public static final class Dispatcher {
        public final Object handler;

        public Dispatcher(AnimationHandler handler) {
            this.handler = handler;
        }
    }
}
