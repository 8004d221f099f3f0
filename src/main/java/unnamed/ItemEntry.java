package unnamed;

/**
 * media3 Metadata.Entry: one decoded metadata entry held by an {@link Item}.
 */
public interface ItemEntry {
}
