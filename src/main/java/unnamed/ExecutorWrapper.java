/*
 * Executor that hands each runnable straight to the wrapped executor service and keeps an
 * ExtractorLoader alongside it.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorWrapper implements Executor {
    public final Executor delegate;
    public final ExtractorLoader guard;

    public ExecutorWrapper(ExecutorService executorService, ExtractorLoader extractorLoader) {
        this.delegate = executorService;
        this.guard = extractorLoader;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }
}
