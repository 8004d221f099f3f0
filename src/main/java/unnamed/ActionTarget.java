/*
 * Two callbacks with no return value; implementers decide what submitting and selecting do.
 */
package unnamed;

/**
 * A search field's owner (appcompat SearchView role): performAction submits the typed query when
 * the keyboard's action key is pressed; onItemSelected handles a click on the suggestion at that
 * position.
 */
public interface ActionTarget {
    void performAction();

    void onItemSelected(int position);
}
