package tasks3;

import java.util.concurrent.Executor;

/**
 * An {@code Executor} implementation which does not execute the command in parallel - it executes the command directly and blocks until done.
 *
 */
public final class DirectExecutor implements Executor {

    @Override
    public final void execute(final Runnable command) {
        // The command runs on the caller's thread, and any exception it throws reaches the caller.
        command.run();
    }

}
