/*
 * A RendererBase that holds the event dispatcher given at construction and a wakeup listener,
 * which stays null until something sets it.
 */
package unnamed;

/**
 * media3 MediaCodecAudioRenderer, reduced to what its audio sink listener reaches: the event
 * dispatcher and the wakeup listener.
 */
public class RendererImpl extends RendererBase {
    public final Wrapper eventDispatcher;
    public WakeupListener wakeupListener;

    public RendererImpl(Wrapper eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
