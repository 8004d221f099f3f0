package unnamed;

/** The source of the events a {@link ListenerForwarder} forwards; the slice shows none of its members. */
public interface EventSource {
}
