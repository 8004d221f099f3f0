/*
 * run casts target to CheckTask and value to RingtoneType, then calls deliver on the thread that
 * runs it. Any other target or value type throws ClassCastException there.
 */
package unnamed;

/**
 * Hands a value computed in the background to its target on the thread it is posted to. Kind 10
 * delivers a silent-setting result to a {@link CheckTask}.
 */
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public ActionRunnable(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        ((CheckTask) target).deliver((RingtoneType) value);
    }
}
