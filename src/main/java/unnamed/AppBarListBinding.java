/*
 * All four views are typed Object, so each reader casts them to the class it needs.
 */
package unnamed;

/**
 * The view binding of an {@link AppBarListFragment}: the container, the app bar, the header inside
 * it (a binding whose root is the header's layout) and the list.
 */
public class AppBarListBinding {
    public Object container;
    public Object appBar;
    public Object header;
    public Object recyclerView;
}
