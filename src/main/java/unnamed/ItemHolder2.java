package unnamed;

/**
 * The network-type listener of a bandwidth meter: it holds the meter's record, which is updated
 * when the network type changes.
 */
public final class ItemHolder2 {
    public final CellRecord holder;

    public ItemHolder2(CellRecord holder) {
        this.holder = holder;
    }
}
