package unnamed;

/**
 * A media3 BundledExtractorsAdapter's fields (private) that DispatchRunnable case 18 releases.
 */
public class Connection {
    /** The media3 Extractor in use, or null. */
    public Object handle;
    /** The extractor input. */
    public Object callback;
}
