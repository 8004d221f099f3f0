/*
 * Abstract holder for a spring animation's state: current value and velocity, the spring that
 * steps them, pending end or jump requests and end listeners. A frame callback reads and writes
 * these public fields directly and calls setPropertyValue to apply each new value to the target.
 */
package unnamed;

import java.util.ArrayList;

/**
 * androidx dynamicanimation SpringAnimation as its frame callback (DispatchTask kind 6) reads it:
 * the state that the library keeps private, and the handler of the thread it runs on.
 */
public abstract class SpringAnimation {
    /** The animation handler of the thread the animations run on. */
    public static AnimationHandler animationHandler;
    public SpringForce spring;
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
    /** End listeners, told when the animation ends. */
    public ArrayList holders = new ArrayList();

    /**
     * Returns the static handler shared by every instance; it stays null until something assigns
     * animationHandler.
     */
    public static AnimationHandler getAnimationHandler() {
        return animationHandler;
    }

    /** Sets the animated property of the target to the value. */
    public abstract void setPropertyValue(float value);
}
