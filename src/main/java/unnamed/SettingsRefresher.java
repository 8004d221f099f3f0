/*
 * A single refresh call with no arguments; the screen rereads what it shows.
 */
package unnamed;

/**
 * A screen that shows values of the system settings; DispatchingContentObserver kind 4 tells it
 * when they change.
 */
public interface SettingsRefresher {
    void refresh();
}
