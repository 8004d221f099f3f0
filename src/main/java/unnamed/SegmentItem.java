package unnamed;

/**
 * A candidate track; lists of them are compared through their best member, so greater is better.
 */
public interface SegmentItem extends Comparable<SegmentItem> {
    int compareAgainst(SegmentItem other);

    @Override
    default int compareTo(SegmentItem other) {
        return compareAgainst(other);
    }
}
