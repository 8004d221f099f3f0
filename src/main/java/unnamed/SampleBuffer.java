package unnamed;

import java.util.ArrayList;

/**
 * The samples of a sliding percentile: the weighted bandwidth samples of the current interval.
 * head -1 with count 0 marks an empty buffer.
 */
public final class SampleBuffer {
    /** The samples, oldest first. */
    public final ArrayList<Object> entries = new ArrayList<>();
    /** The current sort order, -1 when unsorted. */
    public int head = -1;
    /** The total weight of the samples. */
    public int count;
    /** The index the next sample gets. */
    public int tail;
}
