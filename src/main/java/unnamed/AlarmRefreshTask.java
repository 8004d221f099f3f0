package unnamed;

/**
 * Runs one of two refresh steps for the alarm list fragment.
 */
public final class AlarmRefreshTask implements Runnable {

    public final AlarmFragment fragment;
    public final int kind;

    public AlarmRefreshTask(AlarmFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch(kind) {
            case 0 -> {
                // Nothing happens while the fragment is inactive.
                if (fragment.isActive()) {
                    // With the defaults the hint reads "1_enabledFirst=false".
                    final String string = "_enabledFirst=";
                    // Load the list again if the sort order has changed.
                    String new_sorting_hint = fragment.controller.prefs.getString("key_sort_alarm", "1")
                            + string + fragment.controller.prefs.getBoolean("key_display_enabled_alarms_first",
                            false);
                    if (!new_sorting_hint.equals(fragment.sortingHint)) {
                        fragment.sortingHint = new_sorting_hint;
                        fragment.reload();
                    }

                    // The shown list is sorted again whether or not it is loaded again.
                    fragment.updateList();
                }
            }
            default -> {
                // The flag is cleared before the callback, so the callback already sees no refresh
                // pending. With a null wakeAgent only the flag changes.
                fragment.refreshPending = false;

                final WakeAgent wakeAgent = fragment.wakeAgent;
                if (wakeAgent != null) {
                    wakeAgent.onRefreshFinished();
                }
            }
        }
    }
}
