package unnamed;

/**
 * Told by AppState when a timer is added, removed or changed.
 */
public interface StateListener3 {

    /** A timer was added. */
    void onHidden(PageState page);

    /** A timer was removed. */
    void onShown(PageState page);

    /** A timer changed from oldPage to newPage (the same id). */
    void onSwapped(PageState oldPage, PageState newPage);
}
