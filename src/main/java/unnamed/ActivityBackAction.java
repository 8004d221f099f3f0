package unnamed;

public final class ActivityBackAction extends BoundMemberReference implements OnBackCancelFn {
    public final int kind;

    /**
     * The last argument becomes kind; all others go to the bound-reference base.
     */
    public ActivityBackAction(int priority, Object target, Class executionClass, String signature, String name, int arity, int flags, int flag) {
        super(priority, target, executionClass, signature, name, arity, flags);
        this.kind = flag;
    }

    /**
     * Both kinds call d() on the target and return the unit value, so kind never changes the
     * outcome.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((androidx.activity.b) target).d();
                return unit;
            default:
                ((androidx.activity.b) target).d();
                return unit;
        }
    }
}
