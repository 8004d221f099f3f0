/*
 * Constants only: the private constructor prevents instances, and VALUES lists the two orders with
 * the name order first.
 */
package unnamed;

/**
 * The city list sort orders stored under "sort_preference", by index: 1 sorts by name, 2 by UTC
 * offset.
 */
public final class SortOrders {

    public static final int BY_NAME = 1;
    public static final int BY_UTC_OFFSET = 2;

    /** Every sort order, indexed by its stored value. */
    public static final int[] VALUES = {BY_NAME, BY_UTC_OFFSET};

    private SortOrders() {
    }
}
