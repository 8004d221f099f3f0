/*
 * Walks linked TreeNodes from next until it has returned head, so head is the last node given out.
 * It follows node.next for direction 0 and node.previous otherwise.
 */
package unnamed;

import java.util.Iterator;

public final class TreeNodeIterator extends AbstractTreeSet implements Iterator {
    public TreeNode head;
    public TreeNode next;
    public final int direction;

    public TreeNodeIterator(TreeNode next, TreeNode head, int direction) {
        this.direction = direction;
        this.head = head;
        this.next = next;
    }

    @Override
    public void remove(TreeNode removed) {
        // When the node being removed is both the current and the last node, the walk has nothing
        // left, so both are cleared.
        if (this.head == removed && removed == this.next) {
            this.next = null;
            this.head = null;
        }

        if (this.head == removed) {
            // The end moves back one step against the direction of travel, so the walk still stops
            // before the removed node.
            this.head = this.direction != 0 ? removed.next : removed.previous;
        }

        if (this.next == removed) {
            this.next = this.next != this.head && this.head != null ? this.nextNode(this.next) : null;
        }

    }

    public final TreeNode nextNode(TreeNode node) {
        return this.direction == 0 ? node.next : node.previous;
    }

    @Override
    public boolean hasNext() {
        return this.next != null;
    }

    @Override
    public Object next() {
        TreeNode current = this.next;
        // For example, with nodes A, B, C linked by next, direction 0, next A and head C: the walk
        // returns A, then B, then C. Returning C sets next to null.
        this.next = this.next != this.head && this.head != null ? this.nextNode(this.next) : null;
        return current;
    }
}
