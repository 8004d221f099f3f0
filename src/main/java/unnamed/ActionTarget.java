package unnamed;

/**
 * A search field's owner (appcompat SearchView role): performAction submits the typed query when
 * the keyboard's action key is pressed.
 */
public interface ActionTarget {
    void performAction();
}
