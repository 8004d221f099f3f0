/*
 * Executor whose mode picks where each task goes: mode 0 sends it to the arch task executor's disk
 * IO pool, mode 1 does nothing with it, and any other value runs it inline on the caller's thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import androidx.arch.core.executor.ArchTaskExecutor;

public final class DelegatingExecutor implements Executor {
    public final int mode;

    public DelegatingExecutor(int i) {
        this.mode = i;
    }

    private final void ignore(Runnable runnable) {
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
            case 1:
                break;
            default:
                runnable.run();
                break;
        }
    }
}
