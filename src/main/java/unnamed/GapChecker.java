/*
 * Exposes a grid's span-gap check so that a posted task can call it.
 */
package unnamed;

/**
 * A staggered grid that checks its spans for gaps when posted (DispatchRunnable case 25); androidx
 * StaggeredGridLayoutManager keeps checkForGaps package-private.
 */
public interface GapChecker {
    /**
     * Returns whether the check found gaps.
     */
    boolean checkForGaps();
}
