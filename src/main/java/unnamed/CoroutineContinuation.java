package unnamed;

public final class CoroutineContinuation extends ScopedCoroutine {
    public final SuspendFunction owner;
    public Object context2;
    public Object saved;
    public RequestContext tail;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the resumed result, then marks label's sign bit.
        this.context2 = result;
        this.label |= Integer.MIN_VALUE;

        // Re-enters the owner with this continuation as its state.
        return this.owner.invoke(null, this);
    }

    public CoroutineContinuation(SuspendFunction owner, ScopedCoroutine completion) {
        super(completion);
        this.owner = owner;
    }

}
