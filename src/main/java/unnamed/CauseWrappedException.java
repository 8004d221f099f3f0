/*
 * Unchecked exception that pairs an integer kind with its cause; a kind of 0 aborts construction
 * before any field is set.
 */
package unnamed;

public final class CauseWrappedException extends RuntimeException {
    public final int kind;
    public final Throwable cause;

    public CauseWrappedException(int kind, Throwable cause) {
        super(requireKind(kind, cause));
        this.kind = kind;
        this.cause = cause;
    }

    // Rejects a zero kind before the superclass is initialised.
    private static Throwable requireKind(int kind, Throwable cause) {
        if (kind == 0) {
            // Throwing null raises a NullPointerException in its place.
            throw null;
        }
        return cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
