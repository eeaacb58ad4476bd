package tasks3;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import runnables.GuardedRunnable;

/**
 * A {@link CompletionListener} that hands a task which neither succeeded nor was canceled to its
 * {@link FailureListener} on the given executor.
 */
public final class GuardedCompletionListener implements CompletionListener {
    /**
     * Guards only the null check of target; the executor call happens outside it.
     */
    public final Object lock = new Object();

    public final Executor executor;

    @Nullable
    public final FailureListener target;

    public GuardedCompletionListener(final Executor executor, final FailureListener target) {
        super();
        this.executor = executor;
        this.target = target;
    }

    @Override
    public final void onComplete(final ResolvedTask task) {
        // Only a task that neither succeeded nor was canceled counts as failed here; every other
        // outcome is ignored.
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }

        synchronized (lock) {
            if (target == null) {
                return;
            }
        }

        // The failure callback runs on the executor rather than on the thread that completed the
        // task.
        executor.execute(new GuardedRunnable(this, task));
    }
}
