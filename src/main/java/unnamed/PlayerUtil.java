/*
 * Uninstantiable holder of the player's log tag.
 */
package unnamed;

/**
 * Player constants.
 */
public final class PlayerUtil {
    public static final String TAG = "ExoPlayerImpl";

    private PlayerUtil() {
    }
}
