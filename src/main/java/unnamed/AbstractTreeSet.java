/*
 * Subclasses override remove to adjust themselves when the given node leaves the map.
 */
package unnamed;

/**
 * SafeIterableMap.SupportRemove of androidx.arch.core (package-private there): an iterator that is
 * told of each node removed from the map.
 */
public abstract class AbstractTreeSet {
    public abstract void remove(TreeNode removed);
}
