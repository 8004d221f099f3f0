/*
 * One-method callback for the end of a posted list refresh.
 */
package unnamed;

/**
 * Told by the alarm page when a refresh of its list that was posted has run (AlarmRefreshTask).
 */
public interface WakeAgent {
    void onRefreshFinished();
}
