/*
 * Immutable record of four ints kept in constructor order, first to fourth; there are no range
 * checks, so any values pass.
 */
package unnamed;

/**
 * A library saved state of four ints, as {@link ParcelCreatorFactory} mode 4 reads it.
 */
public class RangeState {
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;

    public RangeState(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
