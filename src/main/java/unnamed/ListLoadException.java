/*
 * A checked exception that wraps the cause of a failed codec query under one fixed message.
 */
package unnamed;

/**
 * Thrown when the device's codec list cannot be read.
 */
public final class ListLoadException extends Exception {
    public ListLoadException(Throwable cause) {
        super("Failed to query underlying media codecs", cause);
    }
}
