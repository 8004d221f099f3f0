/*
 * A node of IterableLinkedMap's doubly linked entry list.
 */
package unnamed;

/**
 * SafeIterableMap.Entry of androidx.arch.core, which it keeps package-private: a node of
 * {@link IterableLinkedMap}.
 */
public class TreeNode {
    public Object key;
    public Object value;
    /**
     * next and previous link the nodes in both directions.
     */
    public TreeNode next;
    public TreeNode previous;
}
