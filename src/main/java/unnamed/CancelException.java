/*
 * Cancellation exception carrying an integer stop reason code, set once at construction.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/** WorkManager's WorkerStoppedException (internal there): a stop, with the reason code. */
public final class CancelException extends CancellationException {
    public final int code;

    public CancelException(int code) {
        this.code = code;
    }
}
