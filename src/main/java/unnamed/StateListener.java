/*
 * Receives state changes from a StateSource; every callback except stop and cancel gets the
 * source.
 */
package unnamed;

public interface StateListener {

    void onStarted(StateSource source);

    void onPaused(StateSource source);

    void onStopped();

    void onCancelled();

    void onAttached(StateSource source);

    void onDetached(StateSource source);

    void onFinished(StateSource source);
}
