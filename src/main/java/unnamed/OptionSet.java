/*
 * Immutable trio of boolean flags copied from an OptionSetBuilder; DEFAULT holds whatever a fresh
 * builder produces.
 */
package unnamed;

public final class OptionSet {

	// Default options:
	public static final OptionSet DEFAULT = new OptionSetBuilder().build();

	public final boolean
			allowCaching, allowRetry, allowLogging;

	public OptionSet(OptionSetBuilder builder) {
		allowCaching = builder.allowCaching;
		allowRetry = builder.allowRetry;
		allowLogging = builder.allowLogging;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		OptionSet that = (OptionSet) o;
		return this.allowCaching == that.allowCaching && this.allowRetry == that.allowRetry && this.allowLogging == that.allowLogging;
	}

	@Override
	public int hashCode() {
		// Packs the flags into three bits, caching highest: caching on, retry off, logging on
		// gives 0, then 1, 2, 5, so equal sets share a hash and distinct sets never collide.
		int result = 0;
		result = (result << 1) + (allowCaching ? 1 : 0);
		result = (result << 1) + (allowRetry ? 1 : 0);
		result = (result << 1) + (allowLogging ? 1 : 0);

		return result;
	}
}
