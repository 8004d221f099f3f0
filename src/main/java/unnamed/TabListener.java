/*
 * Callback interface that receives the newly selected tab.
 */
package unnamed;

/**
 * Told when the selected tab of the main screen changes.
 */
public interface TabListener {
    void onSelectedTabChanged(TabType tabType);
}
