package unnamed;

/**
 * A listener of player track events; the events of EventWrapper's no-op variants only require
 * one to be present.
 */
public interface Track {
}
