/*
 * Shared state that a frame task reads: the animations list, the delayed-start map, the duration
 * scale and the objects that post the next frame. Every field is public and set from outside. The
 * nested Dispatcher links a handler object back to its tasks.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

/**
 * androidx dynamicanimation AnimationHandler (not public in the library), as its frame callback
 * (DispatchTask kind 6) reads it: the running animations, their delayed starts, the duration
 * scale and what schedules the next frame.
 */
public class AnimationHandler {
    /** The dispatcher that frame tasks run through; its handler is this. */
    public Dispatcher holder;
    /** The running {@link SpringAnimation}s; finished ones are set to null until cleanup. */
    public ArrayList callbacks = new ArrayList();
    /** Start time (uptime ms) of animations whose start is delayed. */
    public SimpleArrayMap callbackMap = new SimpleArrayMap();
    public boolean needsCleanup;
    /** The animator duration scale; 0 ends animations at once. */
    public float durationScale;
    public DurationScaleHolder durationScaleHolder;
    public ChoreographerWrapper choreographerWrapper;
    public DispatchTask frameTask;

    /** The frame-task dispatcher of a handler. */
    public static class Dispatcher {
        /**
         * Typed Object, so readers cast it to the handler type they expect.
         */
        public Object handler;
    }
}
