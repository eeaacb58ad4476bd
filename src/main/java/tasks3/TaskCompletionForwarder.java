package tasks3;

import java.util.concurrent.Executor;

/**
 * A {@link CompletionListener} that hands a completed task to a runnable on the executor and forwards
 * success, failure and cancellation to the {@link Task} it completes.
 */
public final class TaskCompletionForwarder<TResult, TContinuationResult>
        implements SuccessListener<TContinuationResult>, FailureListener, CancelListener, CompletionListener {

    public final Executor executor;
    public final TaskResultConverter task;
    public final Task completer;

    public TaskCompletionForwarder(final Executor executor, final TaskResultConverter task,
            Task completer) {
        super();
        this.executor = executor;
        this.task = task;
        this.completer = completer;
    }

    @Override
    public final void onComplete(final ResolvedTask task) {
        // Here task is the method parameter, not the field of the same name; handling is moved
        // onto the executor instead of the completing thread.
        final com.google.android.gms.cloudmessaging.o_2 runnable = new com.google.android.gms.cloudmessaging.o_2(2, this, task);

        // Handle the completed task on the executor
        executor.execute(runnable);
    }

    /**
     * Cancellation of the continuation is mirrored on the completer.
     */
    @Override
    public final void onCanceled() {
        completer.trySetCanceled();
    }

    /**
     * A failure of the continuation goes to the completer with the same exception.
     */
    @Override
    public final void onFailure(final Exception exception) {
        completer.trySetException(exception);
    }

    /**
     * The continuation's result becomes the completer's result.
     */
    @Override
    public final void onSuccess(final TContinuationResult o) {
        completer.trySetResult(o);
    }
}
