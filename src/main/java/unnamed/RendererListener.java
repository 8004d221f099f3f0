/*
 * A single callback, onRendererUpdate, that takes no arguments and returns nothing.
 */
package unnamed;

/**
 * media3 RendererCapabilities.Listener: told that a renderer's capabilities changed.
 */
public interface RendererListener {
    void onRendererUpdate();
}
