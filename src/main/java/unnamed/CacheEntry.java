package unnamed;

/**
 * RecyclerView RecycledViewPool.ScrapData (not public in the library): the recycled views of one
 * view type.
 */
public class CacheEntry {
}
