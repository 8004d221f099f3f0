package unnamed;

public final class IntPairConsumer implements ListenerAction {
    public final int first;
    public final int second;

    public IntPairConsumer(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Passes the stored pair to handlePair; obj must be a SwitchListener, or the cast throws.
     */
    @Override
    public final void apply(Object obj) {
        int second = this.second;
        ((SwitchListener) obj).handlePair(this.first, second);
    }
}
