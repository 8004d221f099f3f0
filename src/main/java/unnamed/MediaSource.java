/*
 * Carries only an int priority; ordering sources by it is left to callers.
 */
package unnamed;

/**
 * A source of media for the player. Sources are ordered by {@link #priority}, highest first.
 */
public class MediaSource {
    public int priority;
}
