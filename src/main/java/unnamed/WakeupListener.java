/*
 * One-method callback asking for a renderer to be woken.
 */
package unnamed;

/**
 * media3 Renderer.WakeupListener: told that a sleeping renderer should be woken up.
 */
public interface WakeupListener {
    void onWakeup();
}
