package tasks3;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import handlers.SuccessRunnable;

/**
 * A {@link CompletionListener} that hands a successful task to its {@link SuccessListener} on the given executor.
 */
public final class SuccessCompletionListener implements CompletionListener {
    public final Object lock = new Object();

    public final Executor executor;

    @Nullable
    public final SuccessListener target;

    public SuccessCompletionListener(final Executor executor, final SuccessListener target) {
        super();
        this.executor = executor;
        this.target = target;
    }

    @Override
    public final void onComplete(final ResolvedTask task) {
        // Only successful tasks go on; failed and canceled ones are dropped here.
        if (!task.isSuccessful()) {
            return;
        }

        // With no target, nothing is handed to the executor.
        synchronized (lock) {
            if (target == null) {
                return;
            }
        }

        // Run the success callback on the executor
        executor.execute(new SuccessRunnable(this, task));
    }
}
