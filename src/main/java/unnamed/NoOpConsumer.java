package unnamed;

import java.util.concurrent.Executor;

/**
 * Guava's direct executor: runs each command at once on the calling thread, with no hand-off.
 */
public enum NoOpConsumer implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
