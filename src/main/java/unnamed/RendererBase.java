/*
 * Plain base with a final lock object and a listener field that starts null.
 */
package unnamed;

/**
 * media3 BaseRenderer, reduced to the listener that is told when the renderer has new output
 * capabilities; the listener is read and written under {@link #lock}.
 */
public class RendererBase {
    public final Object lock = new Object();
    public RendererListener rendererListener;
}
