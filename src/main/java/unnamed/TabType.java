/*
 * Reordering these constants changes which tab a saved ordinal restores.
 */
package unnamed;

/**
 * The main screen's tabs, in the order they are shown. The ordinal is what is saved as
 * {@code selected_tab}.
 */
public enum TabType {
    ALARMS,
    CLOCKS,
    TIMERS,
    STOPWATCH
}
