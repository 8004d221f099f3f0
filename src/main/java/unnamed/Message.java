/*
 * A static helper that always throws NullPointerException with the given message, so it never
 * returns normally.
 */
package unnamed;

/**
 * Failure helpers of the generated view bindings.
 */
public final class Message {

    private Message() {
    }

    /**
     * Throws a NullPointerException with the given message, as a view binding does when a
     * required view is missing from its layout.
     */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
