package unnamed;

public final class SuspendContinuation extends ScopedCoroutine {
    public Scope scope;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits before resuming.
        this.label |= Integer.MIN_VALUE;

        return AttributeSetRegistry.resume(null, null, this);
    }

    public SuspendContinuation(Completion completion) {
        super(completion);
    }

}
