package unnamed;

/**
 * Something that refreshes what it shows from its preferences.
 */
public interface PreferenceHost {
    /** Refreshes; animate tells whether the change may be animated. */
    void update(boolean animate);
}
