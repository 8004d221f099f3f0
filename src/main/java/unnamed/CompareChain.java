package unnamed;

import java.util.Comparator;

/**
 * A chain of comparisons that stops at the first one that is not equal; {@link #result()} then
 * gives that comparison's sign, or 0 when every step was equal. Start a chain with {@link #ACTIVE}.
 */
public class CompareChain {
    /** The chain while every step so far was equal. */
    public static final CompareChain ACTIVE = new CompareChain(0);
    public static final CompareChain LESS = new CompareChain(-1);
    public static final CompareChain GREATER = new CompareChain(1);

    private final int result;

    private CompareChain(int result) {
        this.result = result;
    }

    /**
     * Continues from an earlier comparison result: equal keeps the chain going, anything else
     * decides it.
     */
    public static CompareChain fromResult(int result) {
        return result < 0 ? LESS : result > 0 ? GREATER : ACTIVE;
    }

    public CompareChain compareInts(int left, int right) {
        return this != ACTIVE ? this : fromResult(Integer.compare(left, right));
    }

    /**
     * false sorts before true.
     */
    public CompareChain compareBooleans(boolean left, boolean right) {
        return this != ACTIVE ? this : fromResult(Boolean.compare(left, right));
    }

    public CompareChain compareWith(Object left, Object right, Comparator comparator) {
        return this != ACTIVE ? this : fromResult(comparator.compare(left, right));
    }

    public int result() {
        return this.result;
    }
}
