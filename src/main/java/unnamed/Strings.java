/*
 * Static string helper that cannot be instantiated, because its constructor is private.
 */
package unnamed;

/**
 * String helpers.
 */
public final class Strings {
    private Strings() {
    }

    /** Joins prefix and the string form of value; a null value reads "null". */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
