package unnamed;

/**
 * Receives the tracks that an {@link Extractor} finds.
 */
public interface ExtractorOutput {
}
