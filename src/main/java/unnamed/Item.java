/*
 * Holds the entries decoded from one metadata buffer as an array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * media3 Metadata: the entries decoded from one metadata buffer.
 */
public final class Item {
    public final ItemEntry[] entries;

    public Item(ItemEntry... entries) {
        // The varargs array is stored as passed, not copied.
        this.entries = entries;
    }

    public Item(List<? extends ItemEntry> entries) {
        // The list is copied into a new array, so later changes to the list do not reach this
        // Item.
        this.entries = entries.toArray(new ItemEntry[0]);
    }

    @Override
    public String toString() {
        return "entries=" + Arrays.toString(entries);
    }
}
