package unnamed;

/**
 * Material BaseProgressIndicator's delayed show or hide of its bar (a lambda in the library).
 */
public abstract class DelayedRunnable implements Runnable {
}
