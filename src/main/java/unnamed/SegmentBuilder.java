/*
 * Appends items in order, and add returns the builder so calls chain; build copies them into an
 * array, so later adds leave an already built list unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the items of an immutable list before it is built.
 */
public class SegmentBuilder {

    public final List<Object> items = new ArrayList<>();

    public SegmentBuilder add(Object item) {
        items.add(item);
        return this;
    }

    /** The list of the items added so far. */
    public ImmutableObjectList build() {
        return new ImmutableObjectList(items.size(), items.toArray());
    }
}
