package unnamed;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import java.util.ArrayList;

/**
 * androidx dynamicanimation SpringAnimation, reduced: animates a float property of an object with
 * a {@link SpringForce}; the frames are computed by DispatchTask kind 6.
 */
public final class SpringAnimation {
    private static final ThreadLocal<AnimationHandler> HANDLER = new ThreadLocal<>();

    public final Object target;
    public final FloatPropertyCompat property;
    public final SpringForce spring;
    public float value;
    public float velocity;
    /** Frame time of the last step, 0 before the first frame. */
    public long lastUpdateTime;
    /** A final position set while running, applied on the next frame; Float.MAX_VALUE if none. */
    public float pendingFinalPosition = Float.MAX_VALUE;
    /** Whether the next frame jumps straight to the final position. */
    public boolean jumpToEnd;
    public boolean active;
    public boolean startValueSet;
    /** End listeners, e.g. {@link ProgressViewHolder}s, told when the animation ends. */
    public final ArrayList holders = new ArrayList();

    public SpringAnimation(Object target, FloatPropertyCompat property, SpringForce spring) {
        this.target = target;
        this.property = property;
        this.spring = spring;
    }

    /** The animation handler of the calling thread, created on first use. */
    public static AnimationHandler getAnimationHandler() {
        AnimationHandler handler = HANDLER.get();
        if (handler == null) {
            handler = new AnimationHandler();
            HANDLER.set(handler);
        }
        return handler;
    }

    public void setPropertyValue(float value) {
        property.setValue(target, value);
    }

    /** Starts from the property's current value unless a start value was set. */
    public void start() {
        if (active) {
            return;
        }
        if (!startValueSet) {
            value = property.getValue(target);
        }
        active = true;
        getAnimationHandler().addAnimationFrameCallback(this);
    }
}
