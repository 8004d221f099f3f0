/*
 * One method, clear, called to empty the observed list.
 */
package unnamed;

/**
 * The stopwatch page's lap list, emptied when its stopwatch is reset or deleted.
 */
public interface ListStateObserver {
    void clear();
}
