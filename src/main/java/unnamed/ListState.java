/*
 * A mutable holder of saved list state that a parcel creator reads: position and offset, checked
 * item ids and heights with their counts, two expanded flags, a force flag and search strings.
 */
package unnamed;

import java.util.List;

/**
 * RecyclerView StaggeredGridLayoutManager.SavedState (its fields are not public in the library),
 * as {@link ParcelCreatorFactory} mode 3 reads it.
 */
public class ListState {
    public int position;
    public int offset;
    public int checkedItems;
    public int[] checkedItemIds;
    public int checkedItemsHeights;
    public int[] checkedItemHeights;
    public boolean categoryExpanded;
    public boolean sortBatteryExpanded;
    public boolean scrollToForce;
    public List searchStrings;
}
