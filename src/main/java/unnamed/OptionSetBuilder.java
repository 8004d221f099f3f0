/*
 * Set the public flags, then build hands this builder to a new OptionSet on every call.
 */
package unnamed;

/** Collects the flags of an {@link OptionSet}; all are off at first. */
public final class OptionSetBuilder {
    public boolean allowCaching;
    public boolean allowRetry;
    public boolean allowLogging;

    public OptionSet build() {
        return new OptionSet(this);
    }
}
