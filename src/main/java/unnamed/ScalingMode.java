/*
 * A one-method callback. DEFAULT is a shared no-op instance for callers that want to ignore the
 * event.
 */
package unnamed;

/**
 * media3 VideoSink.Listener, reduced: told on the listener executor that a queued frame is
 * available for rendering.
 */
public interface ScalingMode {
    /** A listener that ignores the events. */
    ScalingMode DEFAULT = () -> { };

    void applyScalingMode();
}
