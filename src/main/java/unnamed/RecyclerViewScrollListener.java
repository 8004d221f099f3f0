package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Both callbacks do nothing by default, so a subclass overrides only the ones it needs.
 */
public abstract class RecyclerViewScrollListener {
    /**
     * Called when the RecyclerView has been scrolled.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx The amount of horizontal scroll.
     * @param dy The amount of vertical scroll.
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}

    /**
     * Called when the RecyclerView's scroll state changes.
     *
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param newState     The updated scroll state.
     */
    public void onScrollStateChanged(RecyclerView recyclerView,
                                     int newState) {}
}
