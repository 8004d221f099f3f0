/*
 * Wraps a raw comparator so that orders can be shared as constants and flipped with reverse, which
 * returns a new wrapper and leaves the original unchanged.
 */
package unnamed;

import java.util.Comparator;

/**
 * A comparator that can be turned around.
 */
public class ComparatorOrder implements Comparator {
    /**
     * Orders format values (sizes, bitrates) ascending, with the unset value -1 first.
     */
    public static final ComparatorOrder FORMAT_VALUE = new ComparatorOrder(new SortKeyComparator(7));

    /**
     * Natural order reversed: the smaller value ranks higher, e.g. an earlier index in a
     * preference list.
     */
    public static final ComparatorOrder DEFAULT = new ComparatorOrder(Comparator.reverseOrder());

    private final Comparator comparator;

    public ComparatorOrder(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Object left, Object right) {
        // Delegates unchanged, so the wrapped comparator alone decides how mixed or null values
        // are handled.
        return this.comparator.compare(left, right);
    }

    /**
     * The same order the other way round.
     */
    public ComparatorOrder reverse() {
        // Reversing DEFAULT yields natural ascending order, since the two reversals cancel out.
        return new ComparatorOrder(this.comparator.reversed());
    }
}
