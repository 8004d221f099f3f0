package unnamed;

/** The base of {@link OrderedRegistry}; the slice shows none of its members. */
public abstract class BaseRegistry {
}
