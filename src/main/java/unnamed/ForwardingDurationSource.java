package unnamed;

public final class ForwardingDurationSource extends ForwardingSource {
    public final Transition owner;

    public ForwardingDurationSource(Transition transition, DurationSource source) {
        super(source);
        this.owner = transition;
    }

    @Override
    public long getDuration() {
        // The duration comes from the owning transition, not from the wrapped source.
        return this.owner.duration;
    }
}
