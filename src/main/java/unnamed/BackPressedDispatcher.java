/*
 * Abstract hook with one operation: recomputing which registered back callbacks are enabled.
 */
package unnamed;

/**
 * androidx.activity OnBackPressedDispatcher as its function reference calls it: the update of the
 * enabled callbacks, which the library keeps private.
 */
public abstract class BackPressedDispatcher {
    public abstract void updateEnabledCallbacks();
}
