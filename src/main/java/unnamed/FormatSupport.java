/*
 * Small static helpers for format support checks and for building exception messages.
 */
package unnamed;

import java.util.List;

/**
 * Formatting helpers for failure messages.
 */
public final class FormatSupport {
    private FormatSupport() {
    }

    /**
     * Whether the support flags (low 3 bits) say the format is handled (4), or, when allowed,
     * handled beyond the reported capabilities (3).
     */
    public static boolean isSupported(int formatSupport, boolean allowExceedsCapabilities) {
        // Example: 0x14 & 7 is 4, supported; 3 counts only when allowExceedsCapabilities is true;
        // any other value, such as 0, is not supported.
        int support = formatSupport & 7;
        return support == 4 || (allowExceedsCapabilities && support == 3);
    }

    /**
     * @return the exception reporting that the element at index of list cannot be handled
     */
    public static IllegalStateException failOnElement(int index, List list) {
        // list.get throws IndexOutOfBoundsException when index is outside the list, before any
        // message is built.
        return new IllegalStateException("Unexpected element at index " + index + ": " + list.get(index));
    }

    /**
     * Joins a message and a value, as in "value may not be negative: -1".
     */
    public static String concat(String message, Object value) {
        return message + value;
    }
}
