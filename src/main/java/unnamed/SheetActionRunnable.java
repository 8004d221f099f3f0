package unnamed;

/**
 * Deferred action that hands an alarm to the host's updater.
 */
public final class SheetActionRunnable implements Runnable {
    public final AlarmFragment host;
    public final Alarm pendingAction;

    /**
     * Constructor to initialize with host and alarm.
     *
     * @param host The {@link AlarmFragment} instance receiving the alarm.
     * @param pendingAction The pending alarm.
     */
    public SheetActionRunnable(final AlarmFragment host, final Alarm pendingAction) {
        this.host = host;
        this.pendingAction = pendingAction;
    }

    /**
     * Passes the pending alarm to the host's updater if the host is still active.
     */
    @Override
    public void run() {
        // An inactive host causes the alarm to be dropped, not queued or retried.
        if (host.isActive()) {
            host.controller.apply(pendingAction, true);
        }
    }
}
