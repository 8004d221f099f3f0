package unnamed;

/**
 * The cache an {@link OrientationHelper} built for a {@link ResultCallback} starts with.
 */
public class ItemCache {
}
