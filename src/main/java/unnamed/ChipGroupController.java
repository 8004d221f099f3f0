/*
 * Holds its owner, stored as a plain Object and set once in the constructor.
 */
package unnamed;

/**
 * Runs wake lock work for its owner (a PlaybackShortcutManager) off the calling thread.
 */
public final class ChipGroupController {
    public final Object owner;

    public ChipGroupController(Object owner) {
        this.owner = owner;
    }
}
