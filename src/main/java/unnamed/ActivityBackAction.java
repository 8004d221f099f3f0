package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ActivityBackAction extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    /**
     * The last argument becomes kind; flags is not used, the others go to Kotlin's function
     * reference base (arity, receiver, owner, name, signature, flags in its order).
     */
    public ActivityBackAction(int priority, Object target, Class executionClass, String signature, String name, int arity, int flags, int flag) {
        super(priority, target, executionClass, signature, name, arity);
        this.kind = flag;
    }

    /**
     * Both kinds call updateEnabledCallbacks() on the target and return the unit value, so kind
     * never changes the outcome.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.receiver;
        switch (kind) {
            case 0:
                ((BackPressedDispatcher) target).updateEnabledCallbacks();
                return unit;
            default:
                ((BackPressedDispatcher) target).updateEnabledCallbacks();
                return unit;
        }
    }
}
