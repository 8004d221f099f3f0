/*
 * Runs a lifecycle transition on a registry, and the flag makes a second run() a no-op, so a
 * callback posted more than once still moves the lifecycle only once.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Delivers one lifecycle event to a registry, at most once.
 */
public final class FrameCallback implements Runnable {
    public final LifecycleRegistry registry;
    public final Lifecycle.Event event;
    /**
     * Set only after handleLifecycleEvent returns, so if that call throws, a later run tries the
     * event again.
     */
    public boolean executed;

    public FrameCallback(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!this.executed) {
            this.registry.handleLifecycleEvent(this.event);
            this.executed = true;
        }
    }
}
