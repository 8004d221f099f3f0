/*
 * Keeps key/value TreeNode entries in a doubly linked list from head to tail, with a size count.
 * Lookups scan the list in order. Every iterator handed out is recorded in a weak map, and remove
 * tells each live one about the node before unlinking it. equals, hashCode and toString all walk
 * the entries through iterator().
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class IterableLinkedMap implements Iterable {
    public TreeNode head;

    public TreeNode tail;
    /**
     * Used as a weak set, since every value is Boolean.FALSE. An iterator drops out once nothing
     * else references it, so registration does not keep iterators alive.
     */
    public final WeakHashMap iterators = new WeakHashMap<>();
    public int size = 0;

    /**
     * Linear scan calling equals on each stored key; returns null when no key matches. A stored
     * null key would throw NullPointerException.
     */
    public TreeNode findNode(Object key) {
        TreeNode currentNode = head;
        while (currentNode != null && !currentNode.key.equals(key)) {
            currentNode = currentNode.next;
        }
        return currentNode;
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public Object remove(Object key) {
        final TreeNode toBeRemoved = findNode(key);
        if (toBeRemoved == null) {
            return null;
        }
        size--;
        // Iterators get the node while its next and previous links are still set, before the list
        // is rewired below.
        if (!iterators.isEmpty()) {
            for (AbstractTreeSet iter : (Set<AbstractTreeSet>) iterators.keySet()) {
                iter.remove(toBeRemoved);
            }
        }

        final TreeNode prev = toBeRemoved.previous;
        final TreeNode next = toBeRemoved.next;
        // A null prev means the node was the head, so head moves to next; the tail case below
        // mirrors this.
        if (prev != null) {
            prev.next = next;
        } else {
            head = next;
        }

        if (next != null) {
            next.previous = prev;
        } else {
            tail = prev;
        }
        // Clearing the links keeps a detached node from still pointing into the list.
        toBeRemoved.next = null;
        toBeRemoved.previous = null;
        return toBeRemoved.value;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof IterableLinkedMap)) {
            return false;
        } else {
            final IterableLinkedMap map = (IterableLinkedMap) obj;
            // Different sizes settle the result without walking either list.
            if (this.size != map.size) {
                return false;
            } else {
                Iterator iterator1 = this.iterator();
                Iterator iterator2 = map.iterator();

                while (true) {
                    TreeNodeIterator iterator = (TreeNodeIterator) iterator1;
                    if (!iterator.hasNext()) break;
                    TreeNodeIterator iterator3 = (TreeNodeIterator) iterator2;
                    if (!iterator3.hasNext()) break;
                    Map.Entry next1 = (Map.Entry) iterator.next();
                    Object next2 = iterator3.next();
                    // Entries are compared pairwise in list order, so the same entries in a
                    // different order make the maps unequal.
                    if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                        return false;
                    }
                }

                // The maps are equal only if both iterators ran out together.
                return !((TreeNodeIterator) iterator1).hasNext() && !((TreeNodeIterator) iterator2).hasNext();
            }
        }
    }

    @Override
    public final int hashCode() {
        int h = 0;

        // Sums entry hash codes, which is independent of order; an empty map hashes to 0.
        for (Iterator iterator = this.iterator(); ((TreeNodeIterator) iterator).hasNext(); h += ((Map.Entry) ((TreeNodeIterator) iterator).next()).hashCode()) {
        }

        return h;
    }

    @Override
    public final Iterator iterator() {
        TreeNodeIterator iterator = new TreeNodeIterator(this.head, this.tail, 0);
        // Registration lets remove keep this iterator consistent.
        this.iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator iterator = iterator();
        // Produces "[a, b]" style output, and "[]" when empty.
        while (true) {
            TreeNodeIterator iterator1 = (TreeNodeIterator) iterator;
            if (!iterator1.hasNext()) break;
            builder.append(((Map.Entry) iterator1.next()).toString());
            if (iterator1.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
