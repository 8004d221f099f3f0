/*
 * Pairs an integer order with a float weight in two public final fields that are fixed at
 * construction.
 */
package unnamed;

/**
 * An item with a position in a list and a weight.
 */
public final class WeightedItem {
    public final int order;
    public final float weight;

    public WeightedItem(int order, float weight) {
        this.order = order;
        this.weight = weight;
    }
}
