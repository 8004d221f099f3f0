/*
 * An immutable holder for a single int index, fixed at construction.
 */
package unnamed;

/**
 * One sample of a stream, known by its index.
 */
public final class Sample {
    public final int index;

    public Sample(int index) {
        this.index = index;
    }
}
