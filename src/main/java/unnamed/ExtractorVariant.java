package unnamed;

/**
 * Marks a {@link VariantHelper} that stands for a media extractor rather than a callback.
 */
public interface ExtractorVariant {
}
