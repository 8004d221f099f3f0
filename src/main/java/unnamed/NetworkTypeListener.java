/*
 * Keeps a final reference to the meter's CellRecord so that network type changes can update it.
 */
package unnamed;

/**
 * The network-type listener of a bandwidth meter: it holds the meter's record, which is updated
 * when the network type changes.
 */
public final class NetworkTypeListener {
    public final CellRecord holder;

    public NetworkTypeListener(CellRecord holder) {
        this.holder = holder;
    }
}
