/*
 * Exposes a single picked colour value to callers.
 */
package unnamed;

/**
 * Something that holds a picked colour.
 */
public interface ColorSource {
    int getColor();
}
