/*
 * One check result waiting to reach a RingtoneChecker's listener; the checker's pendingTask marks
 * which task is current.
 */
package unnamed;

/**
 * One check of a {@link RingtoneChecker}.
 */
public final class CheckTask {
    public final Object owner;

    public CheckTask(RingtoneChecker owner) {
        this.owner = owner;
    }

    /**
     * Hands the result to the checker's listener, unless a newer check has started.
     */
    public void deliver(RingtoneType setting) {
        RingtoneChecker checker = (RingtoneChecker) owner;
        // Identity comparison: a task replaced by a newer one drops its result. pendingTask is
        // cleared before the call, so the listener may start a new check.
        if (checker.pendingTask == this) {
            checker.pendingTask = null;
            checker.listener.onSilentSettingChanged(setting);
        }
    }
}
