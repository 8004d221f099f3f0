package unnamed;

/** What an {@link ExecutorWrapper} guards; the slice shows none of its members. */
public final class ExtractorLoader {
}
