/*
 * A plain mutable holder; callers fill and read its fields directly, with no checks.
 */
package unnamed;

/**
 * RecyclerView StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem (its fields are not public in
 * the library), as {@link ParcelCreatorFactory} mode 2 reads it.
 */
public class SelectionState {
    public int position;
    public int offset;
    public boolean restoreEditText;
    public int[] list;
}
