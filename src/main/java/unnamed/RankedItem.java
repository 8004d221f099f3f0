/*
 * Single comparison method; implementers define the ordering between candidates.
 */
package unnamed;

/**
 * A candidate that ranks itself against another of its kind; greater is better.
 */
public interface RankedItem {
    int compareAgainst(RankedItem other);
}
