/*
 * set returns a boolean, so the caller learns whether its value was taken.
 */
package unnamed;

/**
 * Completes a pending result with a value.
 */
public interface ResultSetter {
    boolean set(Object value);
}
