/*
 * Immutable holder of the PlayerController it was constructed with; null is not rejected.
 */
package unnamed;

/**
 * The player that owns a {@link PlayerController}.
 */
public final class PlayerHost {
    public final PlayerController controller;

    public PlayerHost(PlayerController controller) {
        this.controller = controller;
    }
}
