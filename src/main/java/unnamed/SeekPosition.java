package unnamed;

/**
 * Where an {@link Extractor} asks to continue reading after a seek.
 */
public final class SeekPosition {
}
